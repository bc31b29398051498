package privelix.fusion;

/**
 * Maps user-facing parameter names to task parameter keys and checks each value first. Names sent
 * to MSK_IPAR_ keys must be integral; names sent to MSK_DPAR_ keys take any real value within
 * their bounds. The class holds no state.
 */
public class Parameters {
  /**
   * Checks one named numeric setting and forwards it to the model's task. The name is compared,
   * case-sensitively, against each literal in turn with String.equals. A null name throws
   * NullPointerException at the first comparison, before any ParameterError. M is touched only
   * once a value has been accepted, so a rejected or unknown name never calls into the model.
   * Every failure is a ParameterError: it carries the name in its message, or reads "Unknown
   * parameter" when no literal matches.
   */
  public static void setParameter(Model M, java.lang.String param, double parvalue) { 
    // This name is recognized, but this double overload rejects it for every value. The same holds
    // for each one-line branch below that throws directly. Listing such names separately from the
    // final else gives a name-specific message instead of "Unknown parameter".
    if (param.equals("autoUpdateSolInfo")) { throw new ParameterError("Invalid value for parameter (autoUpdateSolInfo)"); }
    else if (param.equals("removeUnusedSolutions")) { throw new ParameterError("Invalid value for parameter (removeUnusedSolutions)"); }
    else if (param.equals("numThreads")) { 
      // Integrality test. The cast truncates toward zero, so any fractional part leaves a nonzero
      // difference: 2.5 - 2 = 0.5 is rejected, while 4.0 - 4 = 0 passes. The cast also saturates
      // at the int limits, so values outside the int range fail too: (int)3e9 is 2147483647, which
      // leaves about 8.5e8. NaN casts to 0, and NaN - 0 is NaN, which is unequal to 0, so NaN is
      // rejected; infinities saturate and are rejected the same way. Every integer branch below
      // opens with this same test. It runs before the range test, so both kinds of failure raise
      // the identical message.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (numThreads)");
      // The value is forwarded as a double, not as the truncated int; it is already integral here,
      // so nothing is lost. -0.0 passes both the integrality test and 0 <= v, so negative zero
      // reaches the task. The bound is inclusive: 0 is accepted.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_NUM_THREADS",v);
      else throw new ParameterError("Invalid value for parameter (numThreads)"); 
    }
    else if (param.equals("mtSpincount")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mtSpincount)");
      // The inclusive upper bound 1000000000 lies below Integer.MAX_VALUE (2147483647). Every
      // accepted value is therefore also unaffected by the saturating cast.
      double v = parvalue; if (0 <= v && v <= 1000000000) M.task_put_param("MSK_IPAR_MT_SPINCOUNT",v);
      else throw new ParameterError("Invalid value for parameter (mtSpincount)"); 
    }
    else if (param.equals("optimizer")) { throw new ParameterError("Invalid value for parameter (optimizer)"); }
    else if (param.equals("biMaxIterations")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (biMaxIterations)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_BI_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (biMaxIterations)"); 
    }
    else if (param.equals("licenseTrhExpiryWrn")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LICENSE_TRH_EXPIRY_WRN",v);
      else throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)"); 
    }
    else if (param.equals("logCutSecondOpt")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logCutSecondOpt)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_CUT_SECOND_OPT",v);
      else throw new ParameterError("Invalid value for parameter (logCutSecondOpt)"); 
    }
    else if (param.equals("logResponse")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logResponse)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_RESPONSE",v);
      else throw new ParameterError("Invalid value for parameter (logResponse)"); 
    }
    else if (param.equals("logLocalInfo")) { throw new ParameterError("Invalid value for parameter (logLocalInfo)"); }
    else if (param.equals("logBi")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logBi)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_BI",v);
      else throw new ParameterError("Invalid value for parameter (logBi)"); 
    }
    else if (param.equals("logBiFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logBiFreq)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_BI_FREQ",v);
      else throw new ParameterError("Invalid value for parameter (logBiFreq)"); 
    }
    else if (param.equals("biCleanOptimizer")) { throw new ParameterError("Invalid value for parameter (biCleanOptimizer)"); }
    else if (param.equals("intpntStartingPoint")) { throw new ParameterError("Invalid value for parameter (intpntStartingPoint)"); }
    else if (param.equals("intpntDiffStep")) { throw new ParameterError("Invalid value for parameter (intpntDiffStep)"); }
    else if (param.equals("intpntScaling")) { throw new ParameterError("Invalid value for parameter (intpntScaling)"); }
    else if (param.equals("intpntSolveForm")) { throw new ParameterError("Invalid value for parameter (intpntSolveForm)"); }
    else if (param.equals("logIntpnt")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logIntpnt)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_INTPNT",v);
      else throw new ParameterError("Invalid value for parameter (logIntpnt)"); 
    }
    else if (param.equals("intpntMaxIterations")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntMaxIterations)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (intpntMaxIterations)"); 
    }
    else if (param.equals("intpntOffColTrh")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntOffColTrh)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_OFF_COL_TRH",v);
      else throw new ParameterError("Invalid value for parameter (intpntOffColTrh)"); 
    }
    else if (param.equals("intpntOrderMethod")) { throw new ParameterError("Invalid value for parameter (intpntOrderMethod)"); }
    else if (param.equals("intpntOrderGpNumSeeds")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS",v);
      else throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)"); 
    }
    else if (param.equals("intpntBasis")) { throw new ParameterError("Invalid value for parameter (intpntBasis)"); }
    else if (param.equals("biIgnoreMaxIter")) { throw new ParameterError("Invalid value for parameter (biIgnoreMaxIter)"); }
    else if (param.equals("biIgnoreNumError")) { throw new ParameterError("Invalid value for parameter (biIgnoreNumError)"); }
    else if (param.equals("intpntMaxNumCor")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)");
      // The lower bound is -1, not 0, so -1 is the only negative value accepted; -2 and below
      // throw.
      double v = parvalue; if (-1 <= v) M.task_put_param("MSK_IPAR_INTPNT_MAX_NUM_COR",v);
      else throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)"); 
    }
    else if (param.equals("presolveUse")) { throw new ParameterError("Invalid value for parameter (presolveUse)"); }
    else if (param.equals("presolveLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveLevel)");
      // Only integrality is enforced here. Any whole number inside the int range, negatives
      // included, goes to the task without a range test.
      M.task_put_param("MSK_IPAR_PRESOLVE_LEVEL",parvalue); 
    }
    else if (param.equals("logPresolve")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logPresolve)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_PRESOLVE",v);
      else throw new ParameterError("Invalid value for parameter (logPresolve)"); 
    }
    else if (param.equals("presolveLindepUse")) { throw new ParameterError("Invalid value for parameter (presolveLindepUse)"); }
    else if (param.equals("presolveLindepNew")) { throw new ParameterError("Invalid value for parameter (presolveLindepNew)"); }
    else if (param.equals("presolveMaxNumPass")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveMaxNumPass)");
      // As with presolveLevel, only integrality is checked; negative integers are forwarded.
      M.task_put_param("MSK_IPAR_PRESOLVE_MAX_NUM_PASS",parvalue); 
    }
    else if (param.equals("presolveEliminatorMaxNumTries")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxNumTries)");
      M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_NUM_TRIES",parvalue); 
    }
    else if (param.equals("presolveEliminatorMaxFill")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxFill)");
      M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_FILL",parvalue); 
    }
    else if (param.equals("simPrimalCrash")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalCrash)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_PRIMAL_CRASH",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalCrash)"); 
    }
    else if (param.equals("logSim")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logSim)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_SIM",v);
      else throw new ParameterError("Invalid value for parameter (logSim)"); 
    }
    else if (param.equals("logSimMinor")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logSimMinor)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_SIM_MINOR",v);
      else throw new ParameterError("Invalid value for parameter (logSimMinor)"); 
    }
    else if (param.equals("logSimFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logSimFreq)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_SIM_FREQ",v);
      else throw new ParameterError("Invalid value for parameter (logSimFreq)"); 
    }
    else if (param.equals("simPrimalRestrictSelection")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
      // Closed range 0 to 100 inclusive. 100.0 passes; 100.5 already fails the integrality test.
      double v = parvalue; if (0 <= v && v <= 100) M.task_put_param("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)"); 
    }
    else if (param.equals("simPrimalSelection")) { throw new ParameterError("Invalid value for parameter (simPrimalSelection)"); }
    else if (param.equals("simDualRestrictSelection")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)");
      // Same closed range, 0 to 100, as the primal counterpart.
      double v = parvalue; if (0 <= v && v <= 100) M.task_put_param("MSK_IPAR_SIM_DUAL_RESTRICT_SELECTION",v);
      else throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)"); 
    }
    else if (param.equals("simDualSelection")) { throw new ParameterError("Invalid value for parameter (simDualSelection)"); }
    else if (param.equals("simMaxIterations")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simMaxIterations)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (simMaxIterations)"); 
    }
    else if (param.equals("simHotstartLu")) { throw new ParameterError("Invalid value for parameter (simHotstartLu)"); }
    else if (param.equals("simRefactorFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simRefactorFreq)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_REFACTOR_FREQ",v);
      else throw new ParameterError("Invalid value for parameter (simRefactorFreq)"); 
    }
    else if (param.equals("simSeed")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simSeed)");
      // Closed range 0 to 32749: 32749 passes and 32750 throws.
      double v = parvalue; if (0 <= v && v <= 32749) M.task_put_param("MSK_IPAR_SIM_SEED",v);
      else throw new ParameterError("Invalid value for parameter (simSeed)"); 
    }
    else if (param.equals("mioMode")) { throw new ParameterError("Invalid value for parameter (mioMode)"); }
    else if (param.equals("logMio")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logMio)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_MIO",v);
      else throw new ParameterError("Invalid value for parameter (logMio)"); 
    }
    else if (param.equals("logMioFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logMioFreq)");
      // Only integrality is checked; negative integers are forwarded as they are.
      M.task_put_param("MSK_IPAR_LOG_MIO_FREQ",parvalue); 
    }
    else if (param.equals("mioMaxNumRelaxs")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRelaxs)");
      // No range test: any integral value inside the int range, negatives included, is forwarded.
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RELAXS",parvalue); 
    }
    else if (param.equals("mioMaxNumBranches")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumBranches)");
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_BRANCHES",parvalue); 
    }
    else if (param.equals("mioMaxNumRestarts")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RESTARTS",v);
      else throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)"); 
    }
    else if (param.equals("mioMaxNumRootCutRounds")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MAX_NUM_ROOT_CUT_ROUNDS",v);
      else throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)"); 
    }
    else if (param.equals("mioMaxNumSolutions")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumSolutions)");
      // No range test: any integral value inside the int range, negatives included, is forwarded.
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS",parvalue); 
    }
    else if (param.equals("mioNodeSelection")) { throw new ParameterError("Invalid value for parameter (mioNodeSelection)"); }
    else if (param.equals("mioVarSelection")) { throw new ParameterError("Invalid value for parameter (mioVarSelection)"); }
    else if (param.equals("mioMinRel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMinRel)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MIN_REL",v);
      else throw new ParameterError("Invalid value for parameter (mioMinRel)"); 
    }
    else if (param.equals("mioHeuristicLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioHeuristicLevel)");
      // No range test: any integral value inside the int range, negatives included, is forwarded.
      M.task_put_param("MSK_IPAR_MIO_HEURISTIC_LEVEL",parvalue); 
    }
    else if (param.equals("mioProbingLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioProbingLevel)");
      // Accepts exactly five values, -1 through 3.
      double v = parvalue; if (-1 <= v && v <= 3) M.task_put_param("MSK_IPAR_MIO_PROBING_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioProbingLevel)"); 
    }
    else if (param.equals("mioSymmetryLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)");
      // Accepts exactly six values, -1 through 4.
      double v = parvalue; if (-1 <= v && v <= 4) M.task_put_param("MSK_IPAR_MIO_SYMMETRY_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)"); 
    }
    else if (param.equals("mioDualRayAnalysisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
      // Accepts exactly four values, -1 through 2.
      double v = parvalue; if (-1 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)"); 
    }
    else if (param.equals("mioPresolveAggregatorUse")) { throw new ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)"); }
    else if (param.equals("mioNumericalEmphasisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)");
      // Accepts only 0, 1 or 2; -1 is not allowed here, unlike the neighbouring levels.
      double v = parvalue; if (0 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_NUMERICAL_EMPHASIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)"); 
    }
    else if (param.equals("mioMemoryEmphasisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)");
      // Accepts only 0 or 1.
      double v = parvalue; if (0 <= v && v <= 1) M.task_put_param("MSK_IPAR_MIO_MEMORY_EMPHASIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)"); 
    }
    else if (param.equals("mioCutSelectionLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)");
      // Accepts only -1, 0 or 1.
      double v = parvalue; if (-1 <= v && v <= 1) M.task_put_param("MSK_IPAR_MIO_CUT_SELECTION_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)"); 
    }
    else if (param.equals("mioVbDetectionLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
      // Accepts only -1 through 2.
      double v = parvalue; if (-1 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_VB_DETECTION_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)"); 
    }
    else if (param.equals("mioBranchDir")) { throw new ParameterError("Invalid value for parameter (mioBranchDir)"); }
    else if (param.equals("mioRootOptimizer")) { throw new ParameterError("Invalid value for parameter (mioRootOptimizer)"); }
    else if (param.equals("mioNodeOptimizer")) { throw new ParameterError("Invalid value for parameter (mioNodeOptimizer)"); }
    else if (param.equals("mioPerspectiveReformulate")) { throw new ParameterError("Invalid value for parameter (mioPerspectiveReformulate)"); }
    else if (param.equals("mioPropagateObjectiveConstraint")) { throw new ParameterError("Invalid value for parameter (mioPropagateObjectiveConstraint)"); }
    else if (param.equals("mioSeed")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioSeed)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_SEED",v);
      else throw new ParameterError("Invalid value for parameter (mioSeed)"); 
    }
    else if (param.equals("mioConicOuterApproximation")) { throw new ParameterError("Invalid value for parameter (mioConicOuterApproximation)"); }
    else if (param.equals("mioQcqoReformulationMethod")) { throw new ParameterError("Invalid value for parameter (mioQcqoReformulationMethod)"); }
    else if (param.equals("mioDataPermutationMethod")) { throw new ParameterError("Invalid value for parameter (mioDataPermutationMethod)"); }
    else if (param.equals("writeLpLineWidth")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (writeLpLineWidth)");
      // The minimum is 40, so any smaller integer, 0 included, throws. The cast limits the top end
      // to 2147483647.
      double v = parvalue; if (40 <= v) M.task_put_param("MSK_IPAR_WRITE_LP_LINE_WIDTH",v);
      else throw new ParameterError("Invalid value for parameter (writeLpLineWidth)"); 
    }
    else if (param.equals("writeLpFullObj")) { throw new ParameterError("Invalid value for parameter (writeLpFullObj)"); }
    else if (param.equals("writeJsonIndentation")) { throw new ParameterError("Invalid value for parameter (writeJsonIndentation)"); }
    else if (param.equals("infeasReportAuto")) { throw new ParameterError("Invalid value for parameter (infeasReportAuto)"); }
    else if (param.equals("logInfeasAna")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logInfeasAna)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_INFEAS_ANA",v);
      else throw new ParameterError("Invalid value for parameter (logInfeasAna)"); 
    }
    else if (param.equals("licenseWait")) { throw new ParameterError("Invalid value for parameter (licenseWait)"); }
    else if (param.equals("licenseSuppressExpireWrns")) { throw new ParameterError("Invalid value for parameter (licenseSuppressExpireWrns)"); }
    else if (param.equals("licensePauseTime")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (licensePauseTime)");
      // Closed range 0 to 1000000; 1000001 throws.
      double v = parvalue; if (0 <= v && v <= 1000000) M.task_put_param("MSK_IPAR_LICENSE_PAUSE_TIME",v);
      else throw new ParameterError("Invalid value for parameter (licensePauseTime)"); 
    }
    else if (param.equals("licenseDebug")) { throw new ParameterError("Invalid value for parameter (licenseDebug)"); }
    else if (param.equals("log")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (log)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG",v);
      else throw new ParameterError("Invalid value for parameter (log)"); 
    }
    else if (param.equals("logExpand")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logExpand)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_EXPAND",v);
      else throw new ParameterError("Invalid value for parameter (logExpand)"); 
    }
    else if (param.equals("logFile")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logFile)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_FILE",v);
      else throw new ParameterError("Invalid value for parameter (logFile)"); 
    }
    else if (param.equals("logOrder")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logOrder)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_ORDER",v);
      else throw new ParameterError("Invalid value for parameter (logOrder)"); 
    }
    else if (param.equals("simScaling")) { throw new ParameterError("Invalid value for parameter (simScaling)"); }
    else if (param.equals("simScalingMethod")) { throw new ParameterError("Invalid value for parameter (simScalingMethod)"); }
    else if (param.equals("simPrimalPhaseoneMethod")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)");
      // Closed range 0 to 10, which is eleven values.
      double v = parvalue; if (0 <= v && v <= 10) M.task_put_param("MSK_IPAR_SIM_PRIMAL_PHASEONE_METHOD",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)"); 
    }
    else if (param.equals("simDualPhaseoneMethod")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)");
      // Same 0 to 10 range as the primal phase-one setting.
      double v = parvalue; if (0 <= v && v <= 10) M.task_put_param("MSK_IPAR_SIM_DUAL_PHASEONE_METHOD",v);
      else throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)"); 
    }
    else if (param.equals("simMaxNumSetbacks")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simMaxNumSetbacks)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_MAX_NUM_SETBACKS",v);
      else throw new ParameterError("Invalid value for parameter (simMaxNumSetbacks)"); 
    }
    else if (param.equals("simHotstart")) { throw new ParameterError("Invalid value for parameter (simHotstart)"); }
    else if (param.equals("simBasisFactorUse")) { throw new ParameterError("Invalid value for parameter (simBasisFactorUse)"); }
    else if (param.equals("simDegen")) { throw new ParameterError("Invalid value for parameter (simDegen)"); }
    else if (param.equals("simReformulation")) { throw new ParameterError("Invalid value for parameter (simReformulation)"); }
    else if (param.equals("simExploitDupvec")) { throw new ParameterError("Invalid value for parameter (simExploitDupvec)"); }
    else if (param.equals("simSaveLu")) { throw new ParameterError("Invalid value for parameter (simSaveLu)"); }
    else if (param.equals("simNonSingular")) { throw new ParameterError("Invalid value for parameter (simNonSingular)"); }
    else if (param.equals("simDualCrash")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simDualCrash)");
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_DUAL_CRASH",v);
      else throw new ParameterError("Invalid value for parameter (simDualCrash)"); 
    }
    else if (param.equals("infeasPreferPrimal")) { throw new ParameterError("Invalid value for parameter (infeasPreferPrimal)"); }
    else if (param.equals("mioRootRepeatPresolveLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
      // Accepts only -1, 0 or 1.
      double v = parvalue; if (-1 <= v && v <= 1) M.task_put_param("MSK_IPAR_MIO_ROOT_REPEAT_PRESOLVE_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)"); 
    }
    else if (param.equals("mioCutCmir")) { throw new ParameterError("Invalid value for parameter (mioCutCmir)"); }
    else if (param.equals("mioCutClique")) { throw new ParameterError("Invalid value for parameter (mioCutClique)"); }
    else if (param.equals("mioCutImpliedBound")) { throw new ParameterError("Invalid value for parameter (mioCutImpliedBound)"); }
    else if (param.equals("mioCutKnapsackCover")) { throw new ParameterError("Invalid value for parameter (mioCutKnapsackCover)"); }
    else if (param.equals("mioCutGmi")) { throw new ParameterError("Invalid value for parameter (mioCutGmi)"); }
    else if (param.equals("mioCutLipro")) { throw new ParameterError("Invalid value for parameter (mioCutLipro)"); }
    else if (param.equals("mioConstructSol")) { throw new ParameterError("Invalid value for parameter (mioConstructSol)"); }
    else if (param.equals("presolveLindepRelWorkTrh")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveLindepRelWorkTrh)");
      // Only integrality is checked, so negative integers reach the task.
      M.task_put_param("MSK_IPAR_PRESOLVE_LINDEP_REL_WORK_TRH",parvalue); 
    }
    else if (param.equals("presolveLindepAbsWorkTrh")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveLindepAbsWorkTrh)");
      M.task_put_param("MSK_IPAR_PRESOLVE_LINDEP_ABS_WORK_TRH",parvalue); 
    }
    else if (param.equals("cacheLicense")) { throw new ParameterError("Invalid value for parameter (cacheLicense)"); }
    else if (param.equals("intpntRegularizationUse")) { throw new ParameterError("Invalid value for parameter (intpntRegularizationUse)"); }
    else if (param.equals("simSolveForm")) { throw new ParameterError("Invalid value for parameter (simSolveForm)"); }
    else if (param.equals("simSwitchOptimizer")) { throw new ParameterError("Invalid value for parameter (simSwitchOptimizer)"); }
    else if (param.equals("mioRinsMaxNodes")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)");
      // -1 is the lowest accepted value, and there is no upper bound short of the int range.
      double v = parvalue; if (-1 <= v) M.task_put_param("MSK_IPAR_MIO_RINS_MAX_NODES",v);
      else throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)"); 
    }
    else if (param.equals("mioFeaspumpLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
      // Accepts only -1 through 2.
      double v = parvalue; if (-1 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_FEASPUMP_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)"); 
    }
    else if (param.equals("remoteUseCompression")) { throw new ParameterError("Invalid value for parameter (remoteUseCompression)"); }
    else if (param.equals("optimizerMaxTime")) { M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TIME",parvalue); }
    else if (param.equals("optimizerMaxTicks")) { M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TICKS",parvalue); }
    else if (param.equals("lowerObjCut")) { M.task_put_param("MSK_DPAR_LOWER_OBJ_CUT",parvalue); }
    else if (param.equals("upperObjCut")) { M.task_put_param("MSK_DPAR_UPPER_OBJ_CUT",parvalue); }
    else if (param.equals("upperObjCutFiniteTrh")) { M.task_put_param("MSK_DPAR_UPPER_OBJ_CUT_FINITE_TRH",parvalue); }
    else if (param.equals("lowerObjCutFiniteTrh")) { M.task_put_param("MSK_DPAR_LOWER_OBJ_CUT_FINITE_TRH",parvalue); }
    else if (param.equals("intpntTolRelGap")) { 
      // Real-valued branches skip the integrality test. Every comparison involving NaN is false,
      // so NaN falls through to the else and throws. The time and objective-cut branches just
      // above apply no test at all and forward NaN and infinities as given. Here the lower bound
      // is 1e-14 inclusive, so 0 is rejected, while positive infinity passes and is forwarded.
      double v = parvalue; if (1.0e-14 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolRelGap)"); 
    }
    else if (param.equals("intpntTolStepSize")) { 
      // Closed interval [0, 1]: both 0.0 and 1.0 pass, and 1.0000001 throws.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_STEP_SIZE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolStepSize)"); 
    }
    else if (param.equals("simLuTolRelPiv")) { 
      // Interval [1e-6, 0.999999] with both ends inclusive, so 1.0 itself is rejected.
      double v = parvalue; if (1.0e-6 <= v && v <= 0.999999) M.task_put_param("MSK_DPAR_SIM_LU_TOL_REL_PIV",v);
      else throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)"); 
    }
    else if (param.equals("intpntTolRelStep")) { 
      // Interval [0.0001, 0.999999]; 1.0 is rejected here as well.
      double v = parvalue; if (0.0001 <= v && v <= 0.999999) M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_STEP",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolRelStep)"); 
    }
    else if (param.equals("intpntTolPath")) { 
      // Interval [0, 0.9999]; 0.99995 throws.
      double v = parvalue; if (0.0 <= v && v <= 0.9999) M.task_put_param("MSK_DPAR_INTPNT_TOL_PATH",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPath)"); 
    }
    else if (param.equals("intpntTolPfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_PFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPfeas)"); 
    }
    else if (param.equals("intpntTolDfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_DFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolDfeas)"); 
    }
    else if (param.equals("intpntTolMuRed")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_MU_RED",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolMuRed)"); 
    }
    else if (param.equals("intpntTolInfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_INFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolInfeas)"); 
    }
    else if (param.equals("intpntCoTolRelGap")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolRelGap)"); 
    }
    else if (param.equals("intpntCoTolPfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_PFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolPfeas)"); 
    }
    else if (param.equals("intpntCoTolDfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_DFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolDfeas)"); 
    }
    else if (param.equals("intpntCoTolMuRed")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_MU_RED",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolMuRed)"); 
    }
    else if (param.equals("intpntCoTolNearRel")) { 
      // The lower bound is 1.0 inclusive, with no upper bound. This differs from the neighbouring
      // tolerances, which are capped at 1.0: here 0.5 throws and infinity is forwarded.
      double v = parvalue; if (1.0 <= v) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_NEAR_REL",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolNearRel)"); 
    }
    else if (param.equals("intpntCoTolInfeas")) { 
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_INFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolInfeas)"); 
    }
    else if (param.equals("intpntTolPsafe")) { 
      // The minimum is 0.0001, with no upper limit, so positive infinity is forwarded.
      double v = parvalue; if (0.0001 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_PSAFE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPsafe)"); 
    }
    else if (param.equals("intpntTolDsafe")) { 
      double v = parvalue; if (0.0001 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_DSAFE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolDsafe)"); 
    }
    else if (param.equals("mioMaxTime")) { M.task_put_param("MSK_DPAR_MIO_MAX_TIME",parvalue); }
    else if (param.equals("mioRelGapConst")) { 
      // The minimum is 1e-15, so zero and negatives throw.
      double v = parvalue; if (1.0e-15 <= v) M.task_put_param("MSK_DPAR_MIO_REL_GAP_CONST",v);
      else throw new ParameterError("Invalid value for parameter (mioRelGapConst)"); 
    }
    else if (param.equals("mioTolRelGap")) { 
      // Zero is accepted. -0.0 also passes, because -0.0 compares equal to 0.0.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (mioTolRelGap)"); 
    }
    else if (param.equals("mioTolAbsGap")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_ABS_GAP",v);
      else throw new ParameterError("Invalid value for parameter (mioTolAbsGap)"); 
    }
    else if (param.equals("mioTolAbsRelaxInt")) { 
      // The minimum is 1e-9; 1e-10 throws.
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_ABS_RELAX_INT",v);
      else throw new ParameterError("Invalid value for parameter (mioTolAbsRelaxInt)"); 
    }
    else if (param.equals("mioDjcMaxBigm")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_DJC_MAX_BIGM",v);
      else throw new ParameterError("Invalid value for parameter (mioDjcMaxBigm)"); 
    }
    else if (param.equals("basisTolX")) { 
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_BASIS_TOL_X",v);
      else throw new ParameterError("Invalid value for parameter (basisTolX)"); 
    }
    else if (param.equals("basisTolS")) { 
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_BASIS_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (basisTolS)"); 
    }
    else if (param.equals("basisRelTolS")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_BASIS_REL_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (basisRelTolS)"); 
    }
    else if (param.equals("presolveTolX")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_X",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolX)"); 
    }
    else if (param.equals("presolveTolPrimalInfeasPerturbation")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_PRIMAL_INFEAS_PERTURBATION",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolPrimalInfeasPerturbation)"); 
    }
    else if (param.equals("presolveTolS")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolS)"); 
    }
    else if (param.equals("presolveTolAij")) { 
      // The minimum is 1e-15, so zero is rejected, unlike the other presolve tolerances, which
      // accept 0.
      double v = parvalue; if (1.0e-15 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_AIJ",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolAij)"); 
    }
    else if (param.equals("presolveTolAbsLindep")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolAbsLindep)"); 
    }
    else if (param.equals("presolveTolRelLindep")) { 
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_REL_LINDEP",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolRelLindep)"); 
    }
    else if (param.equals("simplexAbsTolPiv")) { 
      // The minimum is 1e-12, with no upper limit.
      double v = parvalue; if (1.0e-12 <= v) M.task_put_param("MSK_DPAR_SIMPLEX_ABS_TOL_PIV",v);
      else throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)"); 
    }
    else if (param.equals("mioTolFeas")) { 
      // Narrow closed band [1e-9, 0.001]: 0.001 passes and 0.01 throws.
      double v = parvalue; if (1.0e-9 <= v && v <= 0.001) M.task_put_param("MSK_DPAR_MIO_TOL_FEAS",v);
      else throw new ParameterError("Invalid value for parameter (mioTolFeas)"); 
    }
    else if (param.equals("mioTolRelDualBoundImprovement")) { 
      // Closed interval [0, 1], so both endpoints are accepted.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_MIO_TOL_REL_DUAL_BOUND_IMPROVEMENT",v);
      else throw new ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)"); 
    }
    else if (param.equals("dataFileName")) { throw new ParameterError("Invalid value for parameter (dataFileName)"); }
    else if (param.equals("basSolFileName")) { throw new ParameterError("Invalid value for parameter (basSolFileName)"); }
    else if (param.equals("itrSolFileName")) { throw new ParameterError("Invalid value for parameter (itrSolFileName)"); }
    else if (param.equals("intSolFileName")) { throw new ParameterError("Invalid value for parameter (intSolFileName)"); }
    else if (param.equals("writeLpGenVarName")) { throw new ParameterError("Invalid value for parameter (writeLpGenVarName)"); }
    else if (param.equals("remoteOptserverHost")) { throw new ParameterError("Invalid value for parameter (remoteOptserverHost)"); }
    else if (param.equals("remoteTlsCertPath")) { throw new ParameterError("Invalid value for parameter (remoteTlsCertPath)"); }
    else if (param.equals("remoteTlsCert")) { throw new ParameterError("Invalid value for parameter (remoteTlsCert)"); }
    else { throw new ParameterError("Unknown parameter"); }
  }
}
