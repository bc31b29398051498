/*
 * Validates named solver settings and forwards each accepted one to a Model through
 * task_put_param, under a key string such as MSK_IPAR_NUM_THREADS. Three setParameter overloads
 * take the value as a double, an int or a String. Each walks a chain of name tests, applies that
 * name's own bound check, and then either makes one task_put_param call or throws ParameterError;
 * the text is "Unknown parameter" when no name matches. Only the String overload accepts names
 * whose values are words or free text. It turns words into integer codes through the private
 * string_to_*_value tables, each of which returns -1 for any word it does not list. No state is
 * kept, so calls need no order beyond having a Model to write into.
 */
package privelix.fusion;
import privelix.fusion.Utils.Tools;

/**
 * All members are static. The three public setParameter overloads recognise the same list of
 * parameter names, and the private string_to_*_value tables below translate words into integer
 * codes for the String overload. Nothing is stored between calls, so the class can be used from
 * any caller that holds a Model.
 */
public class Parameters {
  /**
   * Handles a numeric value for every known name. Names backed by MSK_IPAR_* keys first require
   * parvalue to be a whole number. parvalue - (int)parvalue is 0 only when the value has no
   * fraction and lies within int range, so 4.0 passes while 4.5, NaN, the infinities and 3.0e9 all
   * throw, because the cast saturates. Names backed by MSK_DPAR_* keys take any double that meets
   * their bounds. The else-if chain means at most one branch runs, and no return statements are
   * needed.
   */
  public static void setParameter(Model M, java.lang.String param, double parvalue) { 
    // This name is set from the words "on" or "off" in the String overload. A number has no
    // meaning for it, so this overload refuses every value with the parameter-specific message
    // rather than the "Unknown parameter" one.
    if (param.equals("autoUpdateSolInfo")) { throw new ParameterError("Invalid value for parameter (autoUpdateSolInfo)"); }
    else if (param.equals("removeUnusedSolutions")) { throw new ParameterError("Invalid value for parameter (removeUnusedSolutions)"); }
    else if (param.equals("numThreads")) { 
      // Whole-number test for an MSK_IPAR key. The cast truncates toward zero, so 3.0 - 3 is 0 and
      // passes, 3.7 - 3 is 0.7 and throws, and -2.5 - (-2) is -0.5 and throws. The sign is left
      // for the next line.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (numThreads)");
      // Only a lower bound applies: 0.0 and 64.0 reach the task, and -1.0 throws. task_put_param
      // receives the double itself, not an int cast; the line above has already proved that it is
      // whole.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_NUM_THREADS",v);
      else throw new ParameterError("Invalid value for parameter (numThreads)"); 
    }
    else if (param.equals("mtSpincount")) { 
      // mtSpincount also has an upper limit, but it is checked second. For example, 1.5e9 lies
      // inside int range (below 2147483647), so it passes this whole-number test and is refused
      // only by the range test that follows.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mtSpincount)");
      // Both bounds are inclusive: 0.0 and 1000000000.0 are accepted, and 1000000001.0 throws with
      // the same message as a fractional value.
      double v = parvalue; if (0 <= v && v <= 1000000000) M.task_put_param("MSK_IPAR_MT_SPINCOUNT",v);
      else throw new ParameterError("Invalid value for parameter (mtSpincount)"); 
    }
    else if (param.equals("optimizer")) { throw new ParameterError("Invalid value for parameter (optimizer)"); }
    else if (param.equals("biMaxIterations")) { 
      // Values beyond int range cannot pass this test. 3.0e9 casts to Integer.MAX_VALUE, so the
      // difference is about 8.5e8 and the call throws even though the value is a whole number.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (biMaxIterations)");
      // biMaxIterations accepts 0 itself and has no upper bound here. 2147483647.0 is therefore
      // the largest value that survives both checks.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_BI_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (biMaxIterations)"); 
    }
    else if (param.equals("licenseTrhExpiryWrn")) { 
      // NaN is refused at this step. NaN minus anything is NaN, and NaN != 0 is true, so a NaN
      // never reaches the range check of any integer-keyed name in this overload.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)");
      // licenseTrhExpiryWrn takes any whole value from 0 upward. -0.0 also gets through: -0.0 - 0
      // is -0.0, which compares equal to 0, and 0 <= -0.0 holds.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LICENSE_TRH_EXPIRY_WRN",v);
      else throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)"); 
    }
    else if (param.equals("logCutSecondOpt")) { 
      // Infinities are refused by the same test. (int) of positive infinity is Integer.MAX_VALUE,
      // and infinity minus that is still infinity, which is not 0. Negative infinity fails in the
      // same way against Integer.MIN_VALUE.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logCutSecondOpt)");
      // logCutSecondOpt accepts non-negative whole numbers only; 0.0 is the lowest value that is
      // forwarded.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_CUT_SECOND_OPT",v);
      else throw new ParameterError("Invalid value for parameter (logCutSecondOpt)"); 
    }
    else if (param.equals("logResponse")) { 
      // A fractional value and a negative one produce the same message, so the text does not tell
      // a caller which of the two checks failed.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logResponse)");
      // logResponse has a lower bound of 0 and no upper bound; 5.0 is forwarded unchanged as 5.0.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_RESPONSE",v);
      else throw new ParameterError("Invalid value for parameter (logResponse)"); 
    }
    else if (param.equals("logLocalInfo")) { throw new ParameterError("Invalid value for parameter (logLocalInfo)"); }
    else if (param.equals("logBi")) { 
      // logBi follows the shared integer pattern: the whole-number test comes first, then a bound
      // test whose failure throws the same message.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logBi)");
      // 0.0 passes the inclusive lower bound; the smallest whole value refused is -1.0.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_BI",v);
      else throw new ParameterError("Invalid value for parameter (logBi)"); 
    }
    else if (param.equals("logBiFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logBiFreq)");
      // logBiFreq accepts 0.0, 1.0, 2.0 and so on, up to Integer.MAX_VALUE as a double.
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
      // logIntpnt has a single lower bound of 0; for example, 4.0 is forwarded as 4.0 under
      // MSK_IPAR_LOG_INTPNT.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_INTPNT",v);
      else throw new ParameterError("Invalid value for parameter (logIntpnt)"); 
    }
    else if (param.equals("intpntMaxIterations")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntMaxIterations)");
      // intpntMaxIterations has no maximum here, so any whole non-negative value within int range
      // is forwarded.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (intpntMaxIterations)"); 
    }
    else if (param.equals("intpntOffColTrh")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntOffColTrh)");
      // intpntOffColTrh uses the same non-negative whole-number rule. -3.0 fails on this line,
      // while -3.5 has already failed on the line above.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_OFF_COL_TRH",v);
      else throw new ParameterError("Invalid value for parameter (intpntOffColTrh)"); 
    }
    else if (param.equals("intpntOrderMethod")) { throw new ParameterError("Invalid value for parameter (intpntOrderMethod)"); }
    else if (param.equals("intpntOrderGpNumSeeds")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
      // intpntOrderGpNumSeeds allows 0; whole values from 0 upward are forwarded unchanged.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS",v);
      else throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)"); 
    }
    else if (param.equals("intpntBasis")) { throw new ParameterError("Invalid value for parameter (intpntBasis)"); }
    else if (param.equals("biIgnoreMaxIter")) { throw new ParameterError("Invalid value for parameter (biIgnoreMaxIter)"); }
    else if (param.equals("biIgnoreNumError")) { throw new ParameterError("Invalid value for parameter (biIgnoreNumError)"); }
    else if (param.equals("intpntMaxNumCor")) { 
      // The fraction check also guards this name, whose accepted range starts below the usual 0.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)");
      // Unlike the names above, the lower bound here is -1: -1.0 passes and -2.0 throws.
      double v = parvalue; if (-1 <= v) M.task_put_param("MSK_IPAR_INTPNT_MAX_NUM_COR",v);
      else throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)"); 
    }
    else if (param.equals("presolveUse")) { throw new ParameterError("Invalid value for parameter (presolveUse)"); }
    else if (param.equals("presolveLevel")) { 
      // presolveLevel gets only the whole-number test. It has no bound of its own, so negative
      // whole values such as -5.0 are forwarded as well as positive ones.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveLevel)");
      M.task_put_param("MSK_IPAR_PRESOLVE_LEVEL",parvalue); 
    }
    else if (param.equals("logPresolve")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logPresolve)");
      // logPresolve has an inclusive lower bound of 0 and no upper bound.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_PRESOLVE",v);
      else throw new ParameterError("Invalid value for parameter (logPresolve)"); 
    }
    else if (param.equals("presolveLindepUse")) { throw new ParameterError("Invalid value for parameter (presolveLindepUse)"); }
    else if (param.equals("presolveLindepNew")) { throw new ParameterError("Invalid value for parameter (presolveLindepNew)"); }
    else if (param.equals("presolveMaxNumPass")) { 
      // presolveMaxNumPass checks only for a whole number, like presolveLevel above; -1.0 and
      // 1000.0 both pass.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveMaxNumPass)");
      M.task_put_param("MSK_IPAR_PRESOLVE_MAX_NUM_PASS",parvalue); 
    }
    else if (param.equals("presolveEliminatorMaxNumTries")) { 
      // presolveEliminatorMaxNumTries accepts whole numbers of either sign; only values such as
      // 2.5 are refused.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxNumTries)");
      M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_NUM_TRIES",parvalue); 
    }
    else if (param.equals("presolveEliminatorMaxFill")) { 
      // presolveEliminatorMaxFill gets the fraction check only, with no bounds.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxFill)");
      M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_FILL",parvalue); 
    }
    else if (param.equals("simPrimalCrash")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalCrash)");
      // simPrimalCrash accepts non-negative whole values, stored under the primal crash key.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_PRIMAL_CRASH",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalCrash)"); 
    }
    else if (param.equals("logSim")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logSim)");
      // logSim, logSimMinor and logSimFreq below share the same non-negative rule, but each writes
      // to a different key.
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
      // The fraction test runs first even for this bounded name. 50.5 fails on this line, and
      // 150.0 fails on the next.
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
      // simPrimalRestrictSelection accepts the inclusive range 0 to 100: 100.0 is accepted and
      // 101.0 is refused.
      double v = parvalue; if (0 <= v && v <= 100) M.task_put_param("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)"); 
    }
    else if (param.equals("simPrimalSelection")) { throw new ParameterError("Invalid value for parameter (simPrimalSelection)"); }
    else if (param.equals("simDualRestrictSelection")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)");
      // simDualRestrictSelection mirrors the primal name above: 0 to 100 inclusive, stored under
      // its own dual key.
      double v = parvalue; if (0 <= v && v <= 100) M.task_put_param("MSK_IPAR_SIM_DUAL_RESTRICT_SELECTION",v);
      else throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)"); 
    }
    else if (param.equals("simDualSelection")) { throw new ParameterError("Invalid value for parameter (simDualSelection)"); }
    else if (param.equals("simMaxIterations")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simMaxIterations)");
      // simMaxIterations must be non-negative and has no cap in this wrapper.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_MAX_ITERATIONS",v);
      else throw new ParameterError("Invalid value for parameter (simMaxIterations)"); 
    }
    else if (param.equals("simHotstartLu")) { throw new ParameterError("Invalid value for parameter (simHotstartLu)"); }
    else if (param.equals("simRefactorFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simRefactorFreq)");
      // simRefactorFreq accepts 0 and above; -1.0 is refused.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_REFACTOR_FREQ",v);
      else throw new ParameterError("Invalid value for parameter (simRefactorFreq)"); 
    }
    else if (param.equals("simSeed")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simSeed)");
      // simSeed accepts 0 to 32749 inclusive: 32749.0 is forwarded and 32750.0 throws.
      double v = parvalue; if (0 <= v && v <= 32749) M.task_put_param("MSK_IPAR_SIM_SEED",v);
      else throw new ParameterError("Invalid value for parameter (simSeed)"); 
    }
    else if (param.equals("mioMode")) { throw new ParameterError("Invalid value for parameter (mioMode)"); }
    else if (param.equals("logMio")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logMio)");
      // logMio accepts non-negative whole values.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_MIO",v);
      else throw new ParameterError("Invalid value for parameter (logMio)"); 
    }
    else if (param.equals("logMioFreq")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logMioFreq)");
      // logMioFreq has no bounds, so negative whole values are forwarded as well; only a fraction
      // is refused.
      M.task_put_param("MSK_IPAR_LOG_MIO_FREQ",parvalue); 
    }
    else if (param.equals("mioMaxNumRelaxs")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRelaxs)");
      // mioMaxNumRelaxs gets only the fraction test, so -1.0 reaches the task unchanged.
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RELAXS",parvalue); 
    }
    else if (param.equals("mioMaxNumBranches")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumBranches)");
      // mioMaxNumBranches is also unbounded here; any whole double within int range is forwarded.
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_BRANCHES",parvalue); 
    }
    else if (param.equals("mioMaxNumRestarts")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)");
      // mioMaxNumRestarts must be 0 or more.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RESTARTS",v);
      else throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)"); 
    }
    else if (param.equals("mioMaxNumRootCutRounds")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)");
      // mioMaxNumRootCutRounds must be 0 or more and has no upper limit.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MAX_NUM_ROOT_CUT_ROUNDS",v);
      else throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)"); 
    }
    else if (param.equals("mioMaxNumSolutions")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMaxNumSolutions)");
      // mioMaxNumSolutions gets the fraction check only, so negative whole values pass.
      M.task_put_param("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS",parvalue); 
    }
    else if (param.equals("mioNodeSelection")) { throw new ParameterError("Invalid value for parameter (mioNodeSelection)"); }
    else if (param.equals("mioVarSelection")) { throw new ParameterError("Invalid value for parameter (mioVarSelection)"); }
    else if (param.equals("mioMinRel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMinRel)");
      // mioMinRel has an inclusive lower bound of 0.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_MIN_REL",v);
      else throw new ParameterError("Invalid value for parameter (mioMinRel)"); 
    }
    else if (param.equals("mioHeuristicLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioHeuristicLevel)");
      // mioHeuristicLevel gets no bound check, only the whole-number test.
      M.task_put_param("MSK_IPAR_MIO_HEURISTIC_LEVEL",parvalue); 
    }
    else if (param.equals("mioProbingLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioProbingLevel)");
      // mioProbingLevel accepts -1 to 3 inclusive: 3.0 passes and 4.0 throws.
      double v = parvalue; if (-1 <= v && v <= 3) M.task_put_param("MSK_IPAR_MIO_PROBING_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioProbingLevel)"); 
    }
    else if (param.equals("mioSymmetryLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)");
      // mioSymmetryLevel accepts -1 to 4 inclusive, six whole values in all.
      double v = parvalue; if (-1 <= v && v <= 4) M.task_put_param("MSK_IPAR_MIO_SYMMETRY_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)"); 
    }
    else if (param.equals("mioDualRayAnalysisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
      // mioDualRayAnalysisLevel accepts -1 to 2 inclusive.
      double v = parvalue; if (-1 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)"); 
    }
    else if (param.equals("mioPresolveAggregatorUse")) { throw new ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)"); }
    else if (param.equals("mioNumericalEmphasisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)");
      // The range here is 0 to 2. Unlike the neighbouring level names, -1.0 is refused.
      double v = parvalue; if (0 <= v && v <= 2) M.task_put_param("MSK_IPAR_MIO_NUMERICAL_EMPHASIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)"); 
    }
    else if (param.equals("mioMemoryEmphasisLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)");
      // Only 0.0 and 1.0 survive both checks for mioMemoryEmphasisLevel.
      double v = parvalue; if (0 <= v && v <= 1) M.task_put_param("MSK_IPAR_MIO_MEMORY_EMPHASIS_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)"); 
    }
    else if (param.equals("mioCutSelectionLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)");
      // -1.0, 0.0 and 1.0 are the only accepted values for mioCutSelectionLevel.
      double v = parvalue; if (-1 <= v && v <= 1) M.task_put_param("MSK_IPAR_MIO_CUT_SELECTION_LEVEL",v);
      else throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)"); 
    }
    else if (param.equals("mioVbDetectionLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
      // mioVbDetectionLevel accepts -1 to 2 inclusive.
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
      // mioSeed must be a non-negative whole number.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_MIO_SEED",v);
      else throw new ParameterError("Invalid value for parameter (mioSeed)"); 
    }
    else if (param.equals("mioConicOuterApproximation")) { throw new ParameterError("Invalid value for parameter (mioConicOuterApproximation)"); }
    else if (param.equals("mioQcqoReformulationMethod")) { throw new ParameterError("Invalid value for parameter (mioQcqoReformulationMethod)"); }
    else if (param.equals("mioDataPermutationMethod")) { throw new ParameterError("Invalid value for parameter (mioDataPermutationMethod)"); }
    else if (param.equals("writeLpLineWidth")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (writeLpLineWidth)");
      // writeLpLineWidth has a raised lower bound of 40 and no upper bound: 40.0 passes and 39.0
      // throws.
      double v = parvalue; if (40 <= v) M.task_put_param("MSK_IPAR_WRITE_LP_LINE_WIDTH",v);
      else throw new ParameterError("Invalid value for parameter (writeLpLineWidth)"); 
    }
    else if (param.equals("writeLpFullObj")) { throw new ParameterError("Invalid value for parameter (writeLpFullObj)"); }
    else if (param.equals("writeJsonIndentation")) { throw new ParameterError("Invalid value for parameter (writeJsonIndentation)"); }
    else if (param.equals("infeasReportAuto")) { throw new ParameterError("Invalid value for parameter (infeasReportAuto)"); }
    else if (param.equals("logInfeasAna")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logInfeasAna)");
      // logInfeasAna has a lower bound of 0.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_INFEAS_ANA",v);
      else throw new ParameterError("Invalid value for parameter (logInfeasAna)"); 
    }
    else if (param.equals("licenseWait")) { throw new ParameterError("Invalid value for parameter (licenseWait)"); }
    else if (param.equals("licenseSuppressExpireWrns")) { throw new ParameterError("Invalid value for parameter (licenseSuppressExpireWrns)"); }
    else if (param.equals("licensePauseTime")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (licensePauseTime)");
      // licensePauseTime accepts 0 to 1000000 inclusive; 1000001.0 is refused.
      double v = parvalue; if (0 <= v && v <= 1000000) M.task_put_param("MSK_IPAR_LICENSE_PAUSE_TIME",v);
      else throw new ParameterError("Invalid value for parameter (licensePauseTime)"); 
    }
    else if (param.equals("licenseDebug")) { throw new ParameterError("Invalid value for parameter (licenseDebug)"); }
    else if (param.equals("log")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (log)");
      // log takes non-negative whole values.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG",v);
      else throw new ParameterError("Invalid value for parameter (log)"); 
    }
    else if (param.equals("logExpand")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logExpand)");
      // logExpand takes non-negative whole values.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_EXPAND",v);
      else throw new ParameterError("Invalid value for parameter (logExpand)"); 
    }
    else if (param.equals("logFile")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logFile)");
      // logFile takes non-negative whole values.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_FILE",v);
      else throw new ParameterError("Invalid value for parameter (logFile)"); 
    }
    else if (param.equals("logOrder")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (logOrder)");
      // logOrder takes non-negative whole values.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_LOG_ORDER",v);
      else throw new ParameterError("Invalid value for parameter (logOrder)"); 
    }
    else if (param.equals("simScaling")) { throw new ParameterError("Invalid value for parameter (simScaling)"); }
    else if (param.equals("simScalingMethod")) { throw new ParameterError("Invalid value for parameter (simScalingMethod)"); }
    else if (param.equals("simPrimalPhaseoneMethod")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)");
      // The range is 0 to 10 inclusive, so eleven whole values are accepted.
      double v = parvalue; if (0 <= v && v <= 10) M.task_put_param("MSK_IPAR_SIM_PRIMAL_PHASEONE_METHOD",v);
      else throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)"); 
    }
    else if (param.equals("simDualPhaseoneMethod")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)");
      // simDualPhaseoneMethod uses the same 0 to 10 range as its primal counterpart above.
      double v = parvalue; if (0 <= v && v <= 10) M.task_put_param("MSK_IPAR_SIM_DUAL_PHASEONE_METHOD",v);
      else throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)"); 
    }
    else if (param.equals("simMaxNumSetbacks")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (simMaxNumSetbacks)");
      // simMaxNumSetbacks must be 0 or more.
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
      // simDualCrash must be 0 or more.
      double v = parvalue; if (0 <= v) M.task_put_param("MSK_IPAR_SIM_DUAL_CRASH",v);
      else throw new ParameterError("Invalid value for parameter (simDualCrash)"); 
    }
    else if (param.equals("infeasPreferPrimal")) { throw new ParameterError("Invalid value for parameter (infeasPreferPrimal)"); }
    else if (param.equals("mioRootRepeatPresolveLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
      // mioRootRepeatPresolveLevel accepts -1 to 1 inclusive, three values in all.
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
      // presolveLindepRelWorkTrh, and presolveLindepAbsWorkTrh below, take any whole number; only
      // fractions are refused.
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
      // mioRinsMaxNodes has a lower bound of -1 and no upper bound.
      double v = parvalue; if (-1 <= v) M.task_put_param("MSK_IPAR_MIO_RINS_MAX_NODES",v);
      else throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)"); 
    }
    else if (param.equals("mioFeaspumpLevel")) { 
      if (parvalue - (int)parvalue != 0) throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
      // mioFeaspumpLevel accepts -1 to 2 inclusive.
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
      // From optimizerMaxTime onward the keys are MSK_DPAR_*, and no whole-number test is made.
      // The six names just above forward any double at all. intpntTolRelGap has only a lower
      // bound: 1.0e-14 itself passes and 1.0e-15 throws. NaN goes to the else branch, because
      // every comparison with NaN is false.
      double v = parvalue; if (1.0e-14 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolRelGap)"); 
    }
    else if (param.equals("intpntTolStepSize")) { 
      // Both ends are inclusive: 0.0 and 1.0 pass, and 1.0000001 throws.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_STEP_SIZE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolStepSize)"); 
    }
    else if (param.equals("simLuTolRelPiv")) { 
      // simLuTolRelPiv accepts 1.0e-6 to 0.999999 inclusive, so 0 and 1 themselves are both
      // refused.
      double v = parvalue; if (1.0e-6 <= v && v <= 0.999999) M.task_put_param("MSK_DPAR_SIM_LU_TOL_REL_PIV",v);
      else throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)"); 
    }
    else if (param.equals("intpntTolRelStep")) { 
      // intpntTolRelStep accepts 0.0001 to 0.999999 inclusive: 0.5 passes and 1.0 throws.
      double v = parvalue; if (0.0001 <= v && v <= 0.999999) M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_STEP",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolRelStep)"); 
    }
    else if (param.equals("intpntTolPath")) { 
      // intpntTolPath accepts 0.0 to 0.9999: 0.9999 passes and 0.99995 throws.
      double v = parvalue; if (0.0 <= v && v <= 0.9999) M.task_put_param("MSK_DPAR_INTPNT_TOL_PATH",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPath)"); 
    }
    else if (param.equals("intpntTolPfeas")) { 
      // intpntTolPfeas and the tolerances below it that share the closed range 0 to 1 each go to
      // their own key; only the bounds are common.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_PFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPfeas)"); 
    }
    else if (param.equals("intpntTolDfeas")) { 
      // intpntTolDfeas uses the same closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_DFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolDfeas)"); 
    }
    else if (param.equals("intpntTolMuRed")) { 
      // intpntTolMuRed uses the closed interval [0, 1]; a negative value such as -0.1 throws.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_MU_RED",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolMuRed)"); 
    }
    else if (param.equals("intpntTolInfeas")) { 
      // intpntTolInfeas uses the closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_TOL_INFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolInfeas)"); 
    }
    else if (param.equals("intpntCoTolRelGap")) { 
      // The intpntCoTol* names use the same closed interval [0, 1] as the intpntTol* names above,
      // but are stored under CO keys.
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolRelGap)"); 
    }
    else if (param.equals("intpntCoTolPfeas")) { 
      // intpntCoTolPfeas uses the closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_PFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolPfeas)"); 
    }
    else if (param.equals("intpntCoTolDfeas")) { 
      // intpntCoTolDfeas uses the closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_DFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolDfeas)"); 
    }
    else if (param.equals("intpntCoTolMuRed")) { 
      // intpntCoTolMuRed uses the closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_MU_RED",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolMuRed)"); 
    }
    else if (param.equals("intpntCoTolNearRel")) { 
      // intpntCoTolNearRel differs from the rest of its group: it has a lower bound of 1.0 and no
      // upper bound, so 0.5 throws and 1000.0 passes.
      double v = parvalue; if (1.0 <= v) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_NEAR_REL",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolNearRel)"); 
    }
    else if (param.equals("intpntCoTolInfeas")) { 
      // intpntCoTolInfeas returns to the closed interval [0, 1].
      double v = parvalue; if (0.0 <= v && v <= 1.0) M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_INFEAS",v);
      else throw new ParameterError("Invalid value for parameter (intpntCoTolInfeas)"); 
    }
    else if (param.equals("intpntTolPsafe")) { 
      // intpntTolPsafe, and intpntTolDsafe below, share a lower bound of 0.0001 with no upper
      // bound.
      double v = parvalue; if (0.0001 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_PSAFE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolPsafe)"); 
    }
    else if (param.equals("intpntTolDsafe")) { 
      // intpntTolDsafe must be at least 0.0001; 0.00005 throws.
      double v = parvalue; if (0.0001 <= v) M.task_put_param("MSK_DPAR_INTPNT_TOL_DSAFE",v);
      else throw new ParameterError("Invalid value for parameter (intpntTolDsafe)"); 
    }
    else if (param.equals("mioMaxTime")) { M.task_put_param("MSK_DPAR_MIO_MAX_TIME",parvalue); }
    else if (param.equals("mioRelGapConst")) { 
      // mioRelGapConst must be at least 1.0e-15, so 0.0 is refused.
      double v = parvalue; if (1.0e-15 <= v) M.task_put_param("MSK_DPAR_MIO_REL_GAP_CONST",v);
      else throw new ParameterError("Invalid value for parameter (mioRelGapConst)"); 
    }
    else if (param.equals("mioTolRelGap")) { 
      // mioTolRelGap, and mioTolAbsGap below, accept 0.0 and any larger value, including positive
      // infinity, which compares greater than 0.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_REL_GAP",v);
      else throw new ParameterError("Invalid value for parameter (mioTolRelGap)"); 
    }
    else if (param.equals("mioTolAbsGap")) { 
      // mioTolAbsGap must be non-negative.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_ABS_GAP",v);
      else throw new ParameterError("Invalid value for parameter (mioTolAbsGap)"); 
    }
    else if (param.equals("mioTolAbsRelaxInt")) { 
      // mioTolAbsRelaxInt has a lower bound of 1.0e-9 and no upper bound.
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_MIO_TOL_ABS_RELAX_INT",v);
      else throw new ParameterError("Invalid value for parameter (mioTolAbsRelaxInt)"); 
    }
    else if (param.equals("mioDjcMaxBigm")) { 
      // mioDjcMaxBigm accepts any non-negative double.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_MIO_DJC_MAX_BIGM",v);
      else throw new ParameterError("Invalid value for parameter (mioDjcMaxBigm)"); 
    }
    else if (param.equals("basisTolX")) { 
      // basisTolX and basisTolS share a floor of 1.0e-9; basisRelTolS below only needs to be
      // non-negative.
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_BASIS_TOL_X",v);
      else throw new ParameterError("Invalid value for parameter (basisTolX)"); 
    }
    else if (param.equals("basisTolS")) { 
      // basisTolS must be at least 1.0e-9.
      double v = parvalue; if (1.0e-9 <= v) M.task_put_param("MSK_DPAR_BASIS_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (basisTolS)"); 
    }
    else if (param.equals("basisRelTolS")) { 
      // basisRelTolS must be 0.0 or more.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_BASIS_REL_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (basisRelTolS)"); 
    }
    else if (param.equals("presolveTolX")) { 
      // The presolveTol* names accept 0.0 and above, except presolveTolAij further down, which
      // needs at least 1.0e-15.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_X",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolX)"); 
    }
    else if (param.equals("presolveTolPrimalInfeasPerturbation")) { 
      // presolveTolPrimalInfeasPerturbation must be non-negative.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_PRIMAL_INFEAS_PERTURBATION",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolPrimalInfeasPerturbation)"); 
    }
    else if (param.equals("presolveTolS")) { 
      // presolveTolS must be non-negative.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_S",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolS)"); 
    }
    else if (param.equals("presolveTolAij")) { 
      // presolveTolAij needs at least 1.0e-15, so 0.0 throws.
      double v = parvalue; if (1.0e-15 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_AIJ",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolAij)"); 
    }
    else if (param.equals("presolveTolAbsLindep")) { 
      // presolveTolAbsLindep must be non-negative.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolAbsLindep)"); 
    }
    else if (param.equals("presolveTolRelLindep")) { 
      // presolveTolRelLindep must be non-negative.
      double v = parvalue; if (0.0 <= v) M.task_put_param("MSK_DPAR_PRESOLVE_TOL_REL_LINDEP",v);
      else throw new ParameterError("Invalid value for parameter (presolveTolRelLindep)"); 
    }
    else if (param.equals("simplexAbsTolPiv")) { 
      // simplexAbsTolPiv has a lower bound of 1.0e-12.
      double v = parvalue; if (1.0e-12 <= v) M.task_put_param("MSK_DPAR_SIMPLEX_ABS_TOL_PIV",v);
      else throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)"); 
    }
    else if (param.equals("mioTolFeas")) { 
      // mioTolFeas is bounded on both sides, 1.0e-9 to 0.001 inclusive: 0.0001 passes and 0.01
      // throws.
      double v = parvalue; if (1.0e-9 <= v && v <= 0.001) M.task_put_param("MSK_DPAR_MIO_TOL_FEAS",v);
      else throw new ParameterError("Invalid value for parameter (mioTolFeas)"); 
    }
    else if (param.equals("mioTolRelDualBoundImprovement")) { 
      // mioTolRelDualBoundImprovement uses the closed interval [0, 1]. After this branch, the
      // string-valued names always throw, and anything unmatched ends at "Unknown parameter".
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

  /**
   * Checks a parameter name and an integer value and passes valid settings
   * on to the model's task; throws ParameterError for unknown names and
   * invalid values.
   */
  static public void setParameter(Model M, String name, int val_) 
  {
    // integer parameters
    if (name.equals("autoUpdateSolInfo")) {
      // This overload uses independent if statements rather than else-if. That works because every
      // branch ends in a return or a throw, so at most one branch runs per call.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (autoUpdateSolInfo)");
    }
    if (name.equals("removeUnusedSolutions")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (removeUnusedSolutions)");
    }
    // This is the first integer branch. The pattern repeats for each MSK_IPAR name: copy the
    // value, test the bound, call put, return, and otherwise throw.
    if (name.equals("numThreads")) {
      // val is a plain copy here. In the double section further down, the same statement also
      // widens the int to a double.
      final int val = val_; 
      // No whole-number test is needed, since an int has no fraction; only the bound remains. 0
      // and 16 pass, and -1 throws.
      if (0<=val) {
        {
          // The int is passed as is, whereas the double overload forwards a double for the same
          // key.
          M.task_put_param("MSK_IPAR_NUM_THREADS", val);
        }
        // This return is what skips the throw below. Without it, control would fall through and
        // every valid numThreads call would end in ParameterError.
        return;
      }

      // Reached only when the bound test fails. The message names the parameter, not the value
      // that was rejected.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (numThreads)");
    }
    if (name.equals("mtSpincount")) {
      final int val = val_; 
      // The range is 0 to 1000000000 inclusive; Integer.MAX_VALUE (2147483647) is refused by the
      // upper bound.
      if (0<=val && val<=1000000000) {
        {
          M.task_put_param("MSK_IPAR_MT_SPINCOUNT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mtSpincount)");
    }
    if (name.equals("optimizer")) {
      // optimizer takes a word such as "free" or "intpnt" in the String overload. Any int is
      // refused here, including 4, which "intpnt" maps to over there.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (optimizer)");
    }
    if (name.equals("biMaxIterations")) {
      final int val = val_; 
      // biMaxIterations accepts 0 and up, with no cap.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_BI_MAX_ITERATIONS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (biMaxIterations)");
    }
    if (name.equals("licenseTrhExpiryWrn")) {
      final int val = val_; 
      // licenseTrhExpiryWrn accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LICENSE_TRH_EXPIRY_WRN", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)");
    }
    if (name.equals("logCutSecondOpt")) {
      final int val = val_; 
      // logCutSecondOpt accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_CUT_SECOND_OPT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logCutSecondOpt)");
    }
    if (name.equals("logResponse")) {
      final int val = val_; 
      // logResponse accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_RESPONSE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logResponse)");
    }
    if (name.equals("logLocalInfo")) {
      // logLocalInfo is an on/off name, so 0 and 1 are refused here just as 7 would be.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (logLocalInfo)");
    }
    if (name.equals("logBi")) {
      final int val = val_; 
      // logBi accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_BI", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logBi)");
    }
    if (name.equals("logBiFreq")) {
      final int val = val_; 
      // logBiFreq accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_BI_FREQ", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logBiFreq)");
    }
    if (name.equals("biCleanOptimizer")) {
      // biCleanOptimizer uses the optimizer word table in the String overload; this overload
      // refuses every number for it.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (biCleanOptimizer)");
    }
    if (name.equals("intpntStartingPoint")) {
      // intpntStartingPoint, and intpntDiffStep, intpntScaling and intpntSolveForm after it, all
      // take words and are refused in this overload.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntStartingPoint)");
    }
    if (name.equals("intpntDiffStep")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntDiffStep)");
    }
    if (name.equals("intpntScaling")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntScaling)");
    }
    if (name.equals("intpntSolveForm")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntSolveForm)");
    }
    if (name.equals("logIntpnt")) {
      final int val = val_; 
      // logIntpnt accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_INTPNT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logIntpnt)");
    }
    if (name.equals("intpntMaxIterations")) {
      final int val = val_; 
      // intpntMaxIterations accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_MAX_ITERATIONS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntMaxIterations)");
    }
    if (name.equals("intpntOffColTrh")) {
      final int val = val_; 
      // intpntOffColTrh accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_OFF_COL_TRH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOffColTrh)");
    }
    if (name.equals("intpntOrderMethod")) {
      // intpntOrderMethod takes an ordering word such as "appminloc" in the String overload; ints
      // are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOrderMethod)");
    }
    if (name.equals("intpntOrderGpNumSeeds")) {
      final int val = val_; 
      // intpntOrderGpNumSeeds accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
    }
    if (name.equals("intpntBasis")) {
      // intpntBasis and the two biIgnore* names after it take words only.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntBasis)");
    }
    if (name.equals("biIgnoreMaxIter")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (biIgnoreMaxIter)");
    }
    if (name.equals("biIgnoreNumError")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (biIgnoreNumError)");
    }
    if (name.equals("intpntMaxNumCor")) {
      final int val = val_; 
      // -1 is the lowest value accepted for intpntMaxNumCor; -2 throws.
      if (-1<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_MAX_NUM_COR", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntMaxNumCor)");
    }
    if (name.equals("presolveUse")) {
      // presolveUse takes "off", "on" or "free" in the String overload; numbers are refused here.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveUse)");
    }
    if (name.equals("presolveLevel")) {
      // presolveLevel has no bound check, so this branch only calls put and returns; no int makes
      // it throw.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_LEVEL", val);
      }
      // The return is still needed here. Without it the remaining name tests would run, and the
      // call would end at "Unknown parameter" after the value had already been stored.
      return;
    }
    if (name.equals("logPresolve")) {
      final int val = val_; 
      // logPresolve accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_PRESOLVE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logPresolve)");
    }
    if (name.equals("presolveLindepUse")) {
      // presolveLindepUse, and presolveLindepNew below, are on/off names and take no numbers.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveLindepUse)");
    }
    if (name.equals("presolveLindepNew")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveLindepNew)");
    }
    // presolveMaxNumPass, presolveEliminatorMaxNumTries and presolveEliminatorMaxFill accept any
    // int, negative ones included.
    if (name.equals("presolveMaxNumPass")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_MAX_NUM_PASS", val);
      }
      return;
    }
    if (name.equals("presolveEliminatorMaxNumTries")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_NUM_TRIES", val);
      }
      return;
    }
    if (name.equals("presolveEliminatorMaxFill")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_FILL", val);
      }
      return;
    }
    if (name.equals("simPrimalCrash")) {
      final int val = val_; 
      // simPrimalCrash accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_PRIMAL_CRASH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalCrash)");
    }
    if (name.equals("logSim")) {
      final int val = val_; 
      // logSim accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_SIM", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logSim)");
    }
    if (name.equals("logSimMinor")) {
      final int val = val_; 
      // logSimMinor accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_SIM_MINOR", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logSimMinor)");
    }
    if (name.equals("logSimFreq")) {
      final int val = val_; 
      // logSimFreq accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_SIM_FREQ", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logSimFreq)");
    }
    if (name.equals("simPrimalRestrictSelection")) {
      final int val = val_; 
      // The range is 0 to 100 inclusive: 100 passes and 101 throws.
      if (0<=val && val<=100) {
        {
          M.task_put_param("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
    }
    if (name.equals("simPrimalSelection")) {
      // simPrimalSelection takes a word such as "devex" in the String overload; numbers are
      // refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalSelection)");
    }
    if (name.equals("simDualRestrictSelection")) {
      final int val = val_; 
      // Same 0 to 100 bounds as the primal counterpart above.
      if (0<=val && val<=100) {
        {
          M.task_put_param("MSK_IPAR_SIM_DUAL_RESTRICT_SELECTION", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDualRestrictSelection)");
    }
    if (name.equals("simDualSelection")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDualSelection)");
    }
    if (name.equals("simMaxIterations")) {
      final int val = val_; 
      // simMaxIterations accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_MAX_ITERATIONS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simMaxIterations)");
    }
    if (name.equals("simHotstartLu")) {
      // simHotstartLu is an on/off name; ints are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simHotstartLu)");
    }
    if (name.equals("simRefactorFreq")) {
      final int val = val_; 
      // simRefactorFreq accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_REFACTOR_FREQ", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simRefactorFreq)");
    }
    if (name.equals("simSeed")) {
      final int val = val_; 
      // simSeed accepts 0 to 32749 inclusive; 32750 throws.
      if (0<=val && val<=32749) {
        {
          M.task_put_param("MSK_IPAR_SIM_SEED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simSeed)");
    }
    if (name.equals("mioMode")) {
      // mioMode takes "ignored" or "satisfied" in the String overload; numbers are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMode)");
    }
    if (name.equals("logMio")) {
      final int val = val_; 
      // logMio accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_MIO", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logMio)");
    }
    if (name.equals("logMioFreq")) {
      // logMioFreq, mioMaxNumRelaxs and mioMaxNumBranches take any int, -1 included, and never
      // throw once the name has matched.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_LOG_MIO_FREQ", val);
      }
      return;
    }
    if (name.equals("mioMaxNumRelaxs")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RELAXS", val);
      }
      return;
    }
    if (name.equals("mioMaxNumBranches")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_MAX_NUM_BRANCHES", val);
      }
      return;
    }
    if (name.equals("mioMaxNumRestarts")) {
      final int val = val_; 
      // mioMaxNumRestarts accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_MAX_NUM_RESTARTS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMaxNumRestarts)");
    }
    if (name.equals("mioMaxNumRootCutRounds")) {
      final int val = val_; 
      // mioMaxNumRootCutRounds accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_MAX_NUM_ROOT_CUT_ROUNDS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)");
    }
    if (name.equals("mioMaxNumSolutions")) {
      // mioMaxNumSolutions has no bound; any int is stored.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS", val);
      }
      return;
    }
    if (name.equals("mioNodeSelection")) {
      // mioNodeSelection and mioVarSelection are word-valued; ints are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioNodeSelection)");
    }
    if (name.equals("mioVarSelection")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioVarSelection)");
    }
    if (name.equals("mioMinRel")) {
      final int val = val_; 
      // mioMinRel accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_MIN_REL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMinRel)");
    }
    if (name.equals("mioHeuristicLevel")) {
      // mioHeuristicLevel has no bound here.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_HEURISTIC_LEVEL", val);
      }
      return;
    }
    if (name.equals("mioProbingLevel")) {
      final int val = val_; 
      // mioProbingLevel accepts -1 to 3 inclusive.
      if (-1<=val && val<=3) {
        {
          M.task_put_param("MSK_IPAR_MIO_PROBING_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioProbingLevel)");
    }
    if (name.equals("mioSymmetryLevel")) {
      final int val = val_; 
      // mioSymmetryLevel accepts -1 to 4 inclusive.
      if (-1<=val && val<=4) {
        {
          M.task_put_param("MSK_IPAR_MIO_SYMMETRY_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioSymmetryLevel)");
    }
    if (name.equals("mioDualRayAnalysisLevel")) {
      final int val = val_; 
      // mioDualRayAnalysisLevel accepts -1 to 2 inclusive.
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
    }
    if (name.equals("mioPresolveAggregatorUse")) {
      // mioPresolveAggregatorUse is an on/off name and is refused here.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)");
    }
    if (name.equals("mioNumericalEmphasisLevel")) {
      final int val = val_; 
      // The range is 0 to 2, so -1 throws here even though the neighbouring level names accept it.
      if (0<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_NUMERICAL_EMPHASIS_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)");
    }
    if (name.equals("mioMemoryEmphasisLevel")) {
      final int val = val_; 
      // Only 0 or 1 is accepted for mioMemoryEmphasisLevel.
      if (0<=val && val<=1) {
        {
          M.task_put_param("MSK_IPAR_MIO_MEMORY_EMPHASIS_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)");
    }
    if (name.equals("mioCutSelectionLevel")) {
      final int val = val_; 
      // -1, 0 or 1 is accepted for mioCutSelectionLevel.
      if (-1<=val && val<=1) {
        {
          M.task_put_param("MSK_IPAR_MIO_CUT_SELECTION_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutSelectionLevel)");
    }
    if (name.equals("mioVbDetectionLevel")) {
      final int val = val_; 
      // mioVbDetectionLevel accepts -1 to 2 inclusive.
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_VB_DETECTION_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
    }
    if (name.equals("mioBranchDir")) {
      // mioBranchDir, and the optimizer and on/off names after it up to
      // mioPropagateObjectiveConstraint, are word-valued; every int is refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioBranchDir)");
    }
    if (name.equals("mioRootOptimizer")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioRootOptimizer)");
    }
    if (name.equals("mioNodeOptimizer")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioNodeOptimizer)");
    }
    if (name.equals("mioPerspectiveReformulate")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioPerspectiveReformulate)");
    }
    if (name.equals("mioPropagateObjectiveConstraint")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioPropagateObjectiveConstraint)");
    }
    if (name.equals("mioSeed")) {
      final int val = val_; 
      // mioSeed accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_SEED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioSeed)");
    }
    if (name.equals("mioConicOuterApproximation")) {
      // mioConicOuterApproximation and the two method names after it take words only.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioConicOuterApproximation)");
    }
    if (name.equals("mioQcqoReformulationMethod")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioQcqoReformulationMethod)");
    }
    if (name.equals("mioDataPermutationMethod")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioDataPermutationMethod)");
    }
    if (name.equals("writeLpLineWidth")) {
      final int val = val_; 
      // At least 40 is required: 39 throws and 80 passes; there is no upper bound.
      if (40<=val) {
        {
          M.task_put_param("MSK_IPAR_WRITE_LP_LINE_WIDTH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (writeLpLineWidth)");
    }
    if (name.equals("writeLpFullObj")) {
      // writeLpFullObj, writeJsonIndentation and infeasReportAuto are on/off names and take no
      // number.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (writeLpFullObj)");
    }
    if (name.equals("writeJsonIndentation")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (writeJsonIndentation)");
    }
    if (name.equals("infeasReportAuto")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (infeasReportAuto)");
    }
    if (name.equals("logInfeasAna")) {
      final int val = val_; 
      // logInfeasAna accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_INFEAS_ANA", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logInfeasAna)");
    }
    if (name.equals("licenseWait")) {
      // licenseWait and licenseSuppressExpireWrns are on/off names; ints are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseWait)");
    }
    if (name.equals("licenseSuppressExpireWrns")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseSuppressExpireWrns)");
    }
    if (name.equals("licensePauseTime")) {
      final int val = val_; 
      // licensePauseTime accepts 0 to 1000000 inclusive.
      if (0<=val && val<=1000000) {
        {
          M.task_put_param("MSK_IPAR_LICENSE_PAUSE_TIME", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (licensePauseTime)");
    }
    if (name.equals("licenseDebug")) {
      // licenseDebug is an on/off name; ints are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseDebug)");
    }
    if (name.equals("log")) {
      final int val = val_; 
      // log accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (log)");
    }
    if (name.equals("logExpand")) {
      final int val = val_; 
      // logExpand accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_EXPAND", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logExpand)");
    }
    if (name.equals("logFile")) {
      final int val = val_; 
      // logFile accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_FILE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logFile)");
    }
    if (name.equals("logOrder")) {
      final int val = val_; 
      // logOrder accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_ORDER", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logOrder)");
    }
    if (name.equals("simScaling")) {
      // simScaling, and simScalingMethod below, take words; ints are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simScaling)");
    }
    if (name.equals("simScalingMethod")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simScalingMethod)");
    }
    if (name.equals("simPrimalPhaseoneMethod")) {
      final int val = val_; 
      // simPrimalPhaseoneMethod accepts 0 to 10 inclusive.
      if (0<=val && val<=10) {
        {
          M.task_put_param("MSK_IPAR_SIM_PRIMAL_PHASEONE_METHOD", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)");
    }
    if (name.equals("simDualPhaseoneMethod")) {
      final int val = val_; 
      // simDualPhaseoneMethod accepts 0 to 10 inclusive.
      if (0<=val && val<=10) {
        {
          M.task_put_param("MSK_IPAR_SIM_DUAL_PHASEONE_METHOD", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDualPhaseoneMethod)");
    }
    if (name.equals("simMaxNumSetbacks")) {
      final int val = val_; 
      // simMaxNumSetbacks accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_MAX_NUM_SETBACKS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simMaxNumSetbacks)");
    }
    if (name.equals("simHotstart")) {
      // simHotstart and the six simplex names after it take words only, so each refuses every int.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simHotstart)");
    }
    if (name.equals("simBasisFactorUse")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simBasisFactorUse)");
    }
    if (name.equals("simDegen")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDegen)");
    }
    if (name.equals("simReformulation")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simReformulation)");
    }
    if (name.equals("simExploitDupvec")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simExploitDupvec)");
    }
    if (name.equals("simSaveLu")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simSaveLu)");
    }
    if (name.equals("simNonSingular")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simNonSingular)");
    }
    if (name.equals("simDualCrash")) {
      final int val = val_; 
      // simDualCrash accepts 0 and up.
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_DUAL_CRASH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDualCrash)");
    }
    if (name.equals("infeasPreferPrimal")) {
      // infeasPreferPrimal is an on/off name and is refused here.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (infeasPreferPrimal)");
    }
    if (name.equals("mioRootRepeatPresolveLevel")) {
      final int val = val_; 
      // mioRootRepeatPresolveLevel accepts -1 to 1 inclusive.
      if (-1<=val && val<=1) {
        {
          M.task_put_param("MSK_IPAR_MIO_ROOT_REPEAT_PRESOLVE_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
    }
    if (name.equals("mioCutCmir")) {
      // The mioCut* names and mioConstructSol are on/off switches; numbers are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutCmir)");
    }
    if (name.equals("mioCutClique")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutClique)");
    }
    if (name.equals("mioCutImpliedBound")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutImpliedBound)");
    }
    if (name.equals("mioCutKnapsackCover")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutKnapsackCover)");
    }
    if (name.equals("mioCutGmi")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutGmi)");
    }
    if (name.equals("mioCutLipro")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioCutLipro)");
    }
    if (name.equals("mioConstructSol")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioConstructSol)");
    }
    if (name.equals("presolveLindepRelWorkTrh")) {
      // presolveLindepRelWorkTrh, and presolveLindepAbsWorkTrh below, take any int.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_LINDEP_REL_WORK_TRH", val);
      }
      return;
    }
    if (name.equals("presolveLindepAbsWorkTrh")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_LINDEP_ABS_WORK_TRH", val);
      }
      return;
    }
    if (name.equals("cacheLicense")) {
      // cacheLicense and the three names after it take words only.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (cacheLicense)");
    }
    if (name.equals("intpntRegularizationUse")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntRegularizationUse)");
    }
    if (name.equals("simSolveForm")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simSolveForm)");
    }
    if (name.equals("simSwitchOptimizer")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simSwitchOptimizer)");
    }
    if (name.equals("mioRinsMaxNodes")) {
      final int val = val_; 
      // mioRinsMaxNodes accepts -1 and above.
      if (-1<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_RINS_MAX_NODES", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioRinsMaxNodes)");
    }
    if (name.equals("mioFeaspumpLevel")) {
      final int val = val_; 
      // mioFeaspumpLevel accepts -1 to 2 inclusive.
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_FEASPUMP_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
    }
    if (name.equals("remoteUseCompression")) {
      // remoteUseCompression takes a compression word such as "gzip" in the String overload; ints
      // are refused.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (remoteUseCompression)");
    }

    // double parameters
    if (name.equals("optimizerMaxTime")) {
      // For MSK_DPAR names the int is widened to double. The widening is exact for every int, so
      // 60 is stored as 60.0.
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TIME", val);
      }
      return;
    }
    if (name.equals("optimizerMaxTicks")) {
      // optimizerMaxTicks has no bound; any int is widened and stored.
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TICKS", val);
      }
      return;
    }
    if (name.equals("lowerObjCut")) {
      // Like optimizerMaxTime, the objective-cut names that follow take any int, negative ones
      // included.
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_LOWER_OBJ_CUT", val);
      }
      return;
    }
    if (name.equals("upperObjCut")) {
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_UPPER_OBJ_CUT", val);
      }
      return;
    }
    if (name.equals("upperObjCutFiniteTrh")) {
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_UPPER_OBJ_CUT_FINITE_TRH", val);
      }
      return;
    }
    if (name.equals("lowerObjCutFiniteTrh")) {
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_LOWER_OBJ_CUT_FINITE_TRH", val);
      }
      return;
    }
    if (name.equals("intpntTolRelGap")) {
      final double val = val_; 
      // Any int of 1 or more meets the 1.0e-14 floor and 0 does not, so in effect this branch
      // accepts positive ints only.
      if (1.0e-14<=val) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_GAP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolRelGap)");
    }
    if (name.equals("intpntTolStepSize")) {
      final double val = val_; 
      // Only 0 and 1 lie in [0.0, 1.0], so those two ints are the only accepted values.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_STEP_SIZE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolStepSize)");
    }
    if (name.equals("simLuTolRelPiv")) {
      final double val = val_; 
      // No int lies between 1.0e-6 and 0.999999, so every simLuTolRelPiv call through this
      // overload ends at the throw below.
      if (1.0e-6<=val && val<=0.999999) {
        {
          M.task_put_param("MSK_DPAR_SIM_LU_TOL_REL_PIV", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simLuTolRelPiv)");
    }
    if (name.equals("intpntTolRelStep")) {
      final double val = val_; 
      // Likewise, no int lies in [0.0001, 0.999999], so this branch always throws.
      if (0.0001<=val && val<=0.999999) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_REL_STEP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolRelStep)");
    }
    if (name.equals("intpntTolPath")) {
      final double val = val_; 
      // Only 0 lies in [0.0, 0.9999], so 0 is the one accepted int.
      if (0.0<=val && val<=0.9999) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_PATH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolPath)");
    }
    if (name.equals("intpntTolPfeas")) {
      final double val = val_; 
      // Only 0 and 1 pass the [0, 1] test; the same holds for each later name with these bounds.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_PFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolPfeas)");
    }
    if (name.equals("intpntTolDfeas")) {
      final double val = val_; 
      // intpntTolDfeas accepts only 0 or 1 as ints.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_DFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolDfeas)");
    }
    if (name.equals("intpntTolMuRed")) {
      final double val = val_; 
      // intpntTolMuRed accepts only 0 or 1.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_MU_RED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolMuRed)");
    }
    if (name.equals("intpntTolInfeas")) {
      final double val = val_; 
      // intpntTolInfeas accepts only 0 or 1.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_INFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolInfeas)");
    }
    if (name.equals("intpntCoTolRelGap")) {
      final double val = val_; 
      // intpntCoTolRelGap accepts only 0 or 1.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_REL_GAP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolRelGap)");
    }
    if (name.equals("intpntCoTolPfeas")) {
      final double val = val_; 
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_PFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolPfeas)");
    }
    if (name.equals("intpntCoTolDfeas")) {
      final double val = val_; 
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_DFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolDfeas)");
    }
    if (name.equals("intpntCoTolMuRed")) {
      final double val = val_; 
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_MU_RED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolMuRed)");
    }
    if (name.equals("intpntCoTolNearRel")) {
      final double val = val_; 
      // Any int from 1 up passes; 0 and negative values throw.
      if (1.0<=val) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_NEAR_REL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolNearRel)");
    }
    if (name.equals("intpntCoTolInfeas")) {
      final double val = val_; 
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_CO_TOL_INFEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntCoTolInfeas)");
    }
    if (name.equals("intpntTolPsafe")) {
      final double val = val_; 
      // With a floor of 0.0001, the ints 1 and above pass.
      if (0.0001<=val) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_PSAFE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolPsafe)");
    }
    if (name.equals("intpntTolDsafe")) {
      final double val = val_; 
      // intpntTolDsafe uses the same floor, so positive ints pass.
      if (0.0001<=val) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_DSAFE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolDsafe)");
    }
    if (name.equals("mioMaxTime")) {
      // mioMaxTime has no bound; any int is stored as a double.
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_MIO_MAX_TIME", val);
      }
      return;
    }
    if (name.equals("mioRelGapConst")) {
      final double val = val_; 
      // The ints 1 and above pass the 1.0e-15 floor.
      if (1.0e-15<=val) {
        {
          M.task_put_param("MSK_DPAR_MIO_REL_GAP_CONST", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioRelGapConst)");
    }
    if (name.equals("mioTolRelGap")) {
      final double val = val_; 
      // mioTolRelGap accepts 0 and above.
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_MIO_TOL_REL_GAP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioTolRelGap)");
    }
    if (name.equals("mioTolAbsGap")) {
      final double val = val_; 
      // mioTolAbsGap accepts 0 and above.
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_MIO_TOL_ABS_GAP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioTolAbsGap)");
    }
    if (name.equals("mioTolAbsRelaxInt")) {
      final double val = val_; 
      // With a floor of 1.0e-9, 0 is refused and 1 is accepted.
      if (1.0e-9<=val) {
        {
          M.task_put_param("MSK_DPAR_MIO_TOL_ABS_RELAX_INT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioTolAbsRelaxInt)");
    }
    if (name.equals("mioDjcMaxBigm")) {
      final double val = val_; 
      // mioDjcMaxBigm accepts 0 and above.
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_MIO_DJC_MAX_BIGM", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioDjcMaxBigm)");
    }
    if (name.equals("basisTolX")) {
      final double val = val_; 
      // basisTolX accepts positive ints only, because of its 1.0e-9 floor.
      if (1.0e-9<=val) {
        {
          M.task_put_param("MSK_DPAR_BASIS_TOL_X", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (basisTolX)");
    }
    if (name.equals("basisTolS")) {
      final double val = val_; 
      // basisTolS accepts positive ints only.
      if (1.0e-9<=val) {
        {
          M.task_put_param("MSK_DPAR_BASIS_TOL_S", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (basisTolS)");
    }
    if (name.equals("basisRelTolS")) {
      final double val = val_; 
      // basisRelTolS accepts 0 and above.
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_BASIS_REL_TOL_S", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (basisRelTolS)");
    }
    if (name.equals("presolveTolX")) {
      final double val = val_; 
      // presolveTolX accepts 0 and above.
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_X", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolX)");
    }
    if (name.equals("presolveTolPrimalInfeasPerturbation")) {
      final double val = val_; 
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_PRIMAL_INFEAS_PERTURBATION", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolPrimalInfeasPerturbation)");
    }
    if (name.equals("presolveTolS")) {
      final double val = val_; 
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_S", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolS)");
    }
    if (name.equals("presolveTolAij")) {
      final double val = val_; 
      // With a floor of 1.0e-15, only positive ints pass.
      if (1.0e-15<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_AIJ", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolAij)");
    }
    if (name.equals("presolveTolAbsLindep")) {
      final double val = val_; 
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolAbsLindep)");
    }
    if (name.equals("presolveTolRelLindep")) {
      final double val = val_; 
      if (0.0<=val) {
        {
          M.task_put_param("MSK_DPAR_PRESOLVE_TOL_REL_LINDEP", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveTolRelLindep)");
    }
    if (name.equals("simplexAbsTolPiv")) {
      final double val = val_; 
      // With a floor of 1.0e-12, only positive ints pass.
      if (1.0e-12<=val) {
        {
          M.task_put_param("MSK_DPAR_SIMPLEX_ABS_TOL_PIV", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simplexAbsTolPiv)");
    }
    if (name.equals("mioTolFeas")) {
      final double val = val_; 
      // No int lies in [1.0e-9, 1.0e-3], so this branch always ends at the throw.
      if (1.0e-9<=val && val<=1.0e-3) {
        {
          M.task_put_param("MSK_DPAR_MIO_TOL_FEAS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioTolFeas)");
    }
    if (name.equals("mioTolRelDualBoundImprovement")) {
      final double val = val_; 
      // Only 0 or 1 is accepted for mioTolRelDualBoundImprovement.
      if (0.0<=val && val<=1.0) {
        {
          M.task_put_param("MSK_DPAR_MIO_TOL_REL_DUAL_BOUND_IMPROVEMENT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)");
    }

    // string parameters
    if (name.equals("dataFileName")) {
      // String-valued names are taken only by the String overload; this name and the ones below
      // always throw here.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (dataFileName)");
    }
    if (name.equals("basSolFileName")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (basSolFileName)");
    }
    if (name.equals("itrSolFileName")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (itrSolFileName)");
    }
    if (name.equals("intSolFileName")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intSolFileName)");
    }
    if (name.equals("writeLpGenVarName")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (writeLpGenVarName)");
    }
    if (name.equals("remoteOptserverHost")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (remoteOptserverHost)");
    }
    if (name.equals("remoteTlsCertPath")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (remoteTlsCertPath)");
    }
    if (name.equals("remoteTlsCert")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (remoteTlsCert)");
    }
    // Reached when no name test matched. The double overload ends the same way, with the same
    // text.
    throw new privelix.fusion.ParameterError("Unknown parameter");
  }
  /**
       
       * Sets a parameter by string
       
       .
       
       * @param model The model
       
       .
       * @param name Name of the parameter
       .
       * @param value Value of the parameter
       .
       */
      public static void setParameter(Model model, java.lang.String name, java.lang.String value) {
        
        // The first name test that matches decides the outcome. Every branch is an else-if arm, so
        // unlike the int overload no returns are needed.
        if ( name.equals("autoUpdateSolInfo") )
        {
          // string_to_onoffkey_value gives 1 for "on", 0 for "off" and -1 for anything else. The
          // match is exact and case-sensitive, so "On" or " on" fall to -1. A null value throws
          // NullPointerException inside the table, since equals is called on it.
          int v = string_to_onoffkey_value(value);
           
          // -1 is the table's not-found result. Checking v < 0 turns it into the
          // parameter-specific ParameterError before anything is stored.
          if (v < 0) throw new ParameterError("Invalid value for parameter (autoUpdateSolInfo)");
           
          // The task receives the code from the table, not the word: "on" becomes 1.
          model.task_put_param ("MSK_IPAR_AUTO_UPDATE_SOL_INFO",v);

        } 
        else
        
        if ( name.equals("removeUnusedSolutions") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (removeUnusedSolutions)");
           
          // Same on/off handling as autoUpdateSolInfo, stored under its own key.
          model.task_put_param ("MSK_IPAR_REMOVE_UNUSED_SOLUTIONS",v);

        } 
        else
        
        if ( name.equals("numThreads") )
        {
          // Parsing sits inside the try so that a ValueConversionError from Tools.toInt becomes a
          // ParameterError carrying this name. A bound failure thrown inside the try reaches the
          // caller as a ParameterError with the same text either way.
          try {
            // Whatever text Tools.toInt accepts becomes an int; the bound is checked only after
            // parsing succeeds.
            int v = Tools.toInt(value);
             
            // The test is written as 0 > v, the negation of the 0 <= v used in the numeric
            // overloads, so the accepted set is the same: "0" and "8" pass, and "-1" throws.
            if (0 > v) throw new ParameterError("Invalid value for parameter (numThreads)");
             
            model.task_put_param ("MSK_IPAR_NUM_THREADS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (numThreads)"); }

        } 
        else
        
        if ( name.equals("mtSpincount") )
        {
          try {
            int v = Tools.toInt(value);
             
            // Both ends are inclusive, written as rejections: "1000000000" passes and "1000000001"
            // throws.
            if (0 > v || v > 1000000000) throw new ParameterError("Invalid value for parameter (mtSpincount)");
             
            model.task_put_param ("MSK_IPAR_MT_SPINCOUNT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mtSpincount)"); }

        } 
        else
        
        if ( name.equals("optimizer") )
        {
          // string_to_optimizertype_value maps seven words to codes. For example, "intpnt" yields
          // 4 and "conic" yields 0, so 0 is a valid result and only a negative value means an
          // unknown word.
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (optimizer)");
           
          model.task_put_param ("MSK_IPAR_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("biMaxIterations") )
        {
          try {
            int v = Tools.toInt(value);
             
            // biMaxIterations rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (biMaxIterations)");
             
            model.task_put_param ("MSK_IPAR_BI_MAX_ITERATIONS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (biMaxIterations)"); }

        } 
        else
        
        if ( name.equals("licenseTrhExpiryWrn") )
        {
          try {
            int v = Tools.toInt(value);
             
            // licenseTrhExpiryWrn rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)");
             
            model.task_put_param ("MSK_IPAR_LICENSE_TRH_EXPIRY_WRN",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)"); }

        } 
        else
        
        if ( name.equals("logCutSecondOpt") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logCutSecondOpt rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logCutSecondOpt)");
             
            model.task_put_param ("MSK_IPAR_LOG_CUT_SECOND_OPT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logCutSecondOpt)"); }

        } 
        else
        
        if ( name.equals("logResponse") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logResponse rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logResponse)");
             
            model.task_put_param ("MSK_IPAR_LOG_RESPONSE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logResponse)"); }

        } 
        else
        
        if ( name.equals("logLocalInfo") )
        {
          // logLocalInfo uses the on/off table; "off" stores 0.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (logLocalInfo)");
           
          model.task_put_param ("MSK_IPAR_LOG_LOCAL_INFO",v);

        } 
        else
        
        if ( name.equals("logBi") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logBi rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logBi)");
             
            model.task_put_param ("MSK_IPAR_LOG_BI",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logBi)"); }

        } 
        else
        
        if ( name.equals("logBiFreq") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logBiFreq rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logBiFreq)");
             
            model.task_put_param ("MSK_IPAR_LOG_BI_FREQ",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logBiFreq)"); }

        } 
        else
        
        if ( name.equals("biCleanOptimizer") )
        {
          // biCleanOptimizer shares the optimizer table, so the same seven words are accepted.
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (biCleanOptimizer)");
           
          model.task_put_param ("MSK_IPAR_BI_CLEAN_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("intpntStartingPoint") )
        {
          // string_to_startpointtype_value knows "free", "guess" and "constant", which give 0, 1
          // and 2.
          int v = string_to_startpointtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntStartingPoint)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_STARTING_POINT",v);

        } 
        else
        
        if ( name.equals("intpntDiffStep") )
        {
          // intpntDiffStep is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntDiffStep)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_DIFF_STEP",v);

        } 
        else
        
        if ( name.equals("intpntScaling") )
        {
          // string_to_scalingtype_value accepts only "free" and "none". The same table serves
          // simScaling further down.
          int v = string_to_scalingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntScaling)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_SCALING",v);

        } 
        else
        
        if ( name.equals("intpntSolveForm") )
        {
          // string_to_solveform_value maps "free", "primal" and "dual" to 0, 1 and 2; it is reused
          // for simSolveForm.
          int v = string_to_solveform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntSolveForm)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_SOLVE_FORM",v);

        } 
        else
        
        if ( name.equals("logIntpnt") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logIntpnt rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logIntpnt)");
             
            model.task_put_param ("MSK_IPAR_LOG_INTPNT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logIntpnt)"); }

        } 
        else
        
        if ( name.equals("intpntMaxIterations") )
        {
          try {
            int v = Tools.toInt(value);
             
            // intpntMaxIterations rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntMaxIterations)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_MAX_ITERATIONS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntMaxIterations)"); }

        } 
        else
        
        if ( name.equals("intpntOffColTrh") )
        {
          try {
            int v = Tools.toInt(value);
             
            // intpntOffColTrh rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntOffColTrh)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_OFF_COL_TRH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntOffColTrh)"); }

        } 
        else
        
        if ( name.equals("intpntOrderMethod") )
        {
          // Six ordering words map to 0 through 5; anything else, such as "auto", gives -1 and
          // throws.
          int v = string_to_orderingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntOrderMethod)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_ORDER_METHOD",v);

        } 
        else
        
        if ( name.equals("intpntOrderGpNumSeeds") )
        {
          try {
            int v = Tools.toInt(value);
             
            // intpntOrderGpNumSeeds rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)"); }

        } 
        else
        
        if ( name.equals("intpntBasis") )
        {
          // string_to_basindtype_value lists five words, which must be spelled exactly as in its
          // table; any other spelling gives -1.
          int v = string_to_basindtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntBasis)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_BASIS",v);

        } 
        else
        
        if ( name.equals("biIgnoreMaxIter") )
        {
          // biIgnoreMaxIter, and biIgnoreNumError below, are on/off names.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (biIgnoreMaxIter)");
           
          model.task_put_param ("MSK_IPAR_BI_IGNORE_MAX_ITER",v);

        } 
        else
        
        if ( name.equals("biIgnoreNumError") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (biIgnoreNumError)");
           
          model.task_put_param ("MSK_IPAR_BI_IGNORE_NUM_ERROR",v);

        } 
        else
        
        if ( name.equals("intpntMaxNumCor") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The lower bound here is -1: "-1" passes and "-2" throws.
            if (-1 > v) throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_MAX_NUM_COR",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)"); }

        } 
        else
        
        if ( name.equals("presolveUse") )
        {
          // presolveUse takes "off", "on" or "free" from string_to_presolvemode_value (0, 1, 2).
          // This is a different table from the on/off one, which has no "free".
          int v = string_to_presolvemode_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (presolveUse)");
           
          model.task_put_param ("MSK_IPAR_PRESOLVE_USE",v);

        } 
        else
        
        if ( name.equals("presolveLevel") )
        {
          try {
            // presolveLevel has no bound: the parsed int goes straight to the task, and only a
            // parse failure is reported.
            model.task_put_param ("MSK_IPAR_PRESOLVE_LEVEL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLevel)"); }

        } 
        else
        
        if ( name.equals("logPresolve") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logPresolve rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logPresolve)");
             
            model.task_put_param ("MSK_IPAR_LOG_PRESOLVE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logPresolve)"); }

        } 
        else
        
        if ( name.equals("presolveLindepUse") )
        {
          // presolveLindepUse is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (presolveLindepUse)");
           
          model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_USE",v);

        } 
        else
        
        if ( name.equals("presolveLindepNew") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (presolveLindepNew)");
           
          model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_NEW",v);

        } 
        else
        
        if ( name.equals("presolveMaxNumPass") )
        {
          try {
            // presolveMaxNumPass has no bound; a parse failure is its only error path.
            model.task_put_param ("MSK_IPAR_PRESOLVE_MAX_NUM_PASS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveMaxNumPass)"); }

        } 
        else
        
        if ( name.equals("presolveEliminatorMaxNumTries") )
        {
          try {
            // presolveEliminatorMaxNumTries has no bound; only parsing can fail.
            model.task_put_param ("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_NUM_TRIES",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxNumTries)"); }

        } 
        else
        
        if ( name.equals("presolveEliminatorMaxFill") )
        {
          try {
            // presolveEliminatorMaxFill has no bound; only parsing can fail.
            model.task_put_param ("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_FILL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxFill)"); }

        } 
        else
        
        if ( name.equals("simPrimalCrash") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simPrimalCrash rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (simPrimalCrash)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_CRASH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalCrash)"); }

        } 
        else
        
        if ( name.equals("logSim") )
        {
          try {
            int v = Tools.toInt(value);
             
            // logSim rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (logSim)");
             
            model.task_put_param ("MSK_IPAR_LOG_SIM",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logSim)"); }

        } 
        else
        
        if ( name.equals("logSimMinor") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logSimMinor)");
             
            model.task_put_param ("MSK_IPAR_LOG_SIM_MINOR",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logSimMinor)"); }

        } 
        else
        
        if ( name.equals("logSimFreq") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logSimFreq)");
             
            model.task_put_param ("MSK_IPAR_LOG_SIM_FREQ",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logSimFreq)"); }

        } 
        else
        
        if ( name.equals("simPrimalRestrictSelection") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The range is 0 to 100 inclusive: "100" passes and "101" throws.
            if (0 > v || v > 100) throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)"); }

        } 
        else
        
        if ( name.equals("simPrimalSelection") )
        {
          // string_to_simseltype_value accepts "free", "full", "ase", "devex", "se" and "partial"
          // (0 through 5). simDualSelection below uses the same table.
          int v = string_to_simseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simPrimalSelection)");
           
          model.task_put_param ("MSK_IPAR_SIM_PRIMAL_SELECTION",v);

        } 
        else
        
        if ( name.equals("simDualRestrictSelection") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simDualRestrictSelection uses the same 0 to 100 range as the primal name.
            if (0 > v || v > 100) throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)");
             
            model.task_put_param ("MSK_IPAR_SIM_DUAL_RESTRICT_SELECTION",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simDualRestrictSelection)"); }

        } 
        else
        
        if ( name.equals("simDualSelection") )
        {
          int v = string_to_simseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simDualSelection)");
           
          model.task_put_param ("MSK_IPAR_SIM_DUAL_SELECTION",v);

        } 
        else
        
        if ( name.equals("simMaxIterations") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (simMaxIterations)");
             
            model.task_put_param ("MSK_IPAR_SIM_MAX_ITERATIONS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simMaxIterations)"); }

        } 
        else
        
        if ( name.equals("simHotstartLu") )
        {
          // simHotstartLu is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simHotstartLu)");
           
          model.task_put_param ("MSK_IPAR_SIM_HOTSTART_LU",v);

        } 
        else
        
        if ( name.equals("simRefactorFreq") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (simRefactorFreq)");
             
            model.task_put_param ("MSK_IPAR_SIM_REFACTOR_FREQ",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simRefactorFreq)"); }

        } 
        else
        
        if ( name.equals("simSeed") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simSeed accepts 0 to 32749 inclusive.
            if (0 > v || v > 32749) throw new ParameterError("Invalid value for parameter (simSeed)");
             
            model.task_put_param ("MSK_IPAR_SIM_SEED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simSeed)"); }

        } 
        else
        
        if ( name.equals("mioMode") )
        {
          // mioMode accepts "ignored" or "satisfied" (0 or 1).
          int v = string_to_miomode_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioMode)");
           
          model.task_put_param ("MSK_IPAR_MIO_MODE",v);

        } 
        else
        
        if ( name.equals("logMio") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logMio)");
             
            model.task_put_param ("MSK_IPAR_LOG_MIO",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logMio)"); }

        } 
        else
        
        if ( name.equals("logMioFreq") )
        {
          try {
            // logMioFreq has no bound, so "-1" is stored as -1.
            model.task_put_param ("MSK_IPAR_LOG_MIO_FREQ",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logMioFreq)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumRelaxs") )
        {
          try {
            // mioMaxNumRelaxs has no bound.
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_RELAXS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumRelaxs)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumBranches") )
        {
          try {
            // mioMaxNumBranches has no bound.
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_BRANCHES",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumBranches)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumRestarts") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)");
             
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_RESTARTS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumRestarts)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumRootCutRounds") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)");
             
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_ROOT_CUT_ROUNDS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumSolutions") )
        {
          try {
            // mioMaxNumSolutions has no bound.
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumSolutions)"); }

        } 
        else
        
        if ( name.equals("mioNodeSelection") )
        {
          // Four node-selection words, "free", "first", "best" and "pseudo", map to 0 through 3.
          int v = string_to_mionodeseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioNodeSelection)");
           
          model.task_put_param ("MSK_IPAR_MIO_NODE_SELECTION",v);

        } 
        else
        
        if ( name.equals("mioVarSelection") )
        {
          // Three variable-selection words are accepted: "free", "pseudocost" and "strong".
          int v = string_to_miovarseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioVarSelection)");
           
          model.task_put_param ("MSK_IPAR_MIO_VAR_SELECTION",v);

        } 
        else
        
        if ( name.equals("mioMinRel") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (mioMinRel)");
             
            model.task_put_param ("MSK_IPAR_MIO_MIN_REL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMinRel)"); }

        } 
        else
        
        if ( name.equals("mioHeuristicLevel") )
        {
          try {
            // mioHeuristicLevel has no bound; only a parse failure throws.
            model.task_put_param ("MSK_IPAR_MIO_HEURISTIC_LEVEL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioHeuristicLevel)"); }

        } 
        else
        
        if ( name.equals("mioProbingLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The range is -1 to 3 inclusive; "4" throws.
            if (-1 > v || v > 3) throw new ParameterError("Invalid value for parameter (mioProbingLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_PROBING_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioProbingLevel)"); }

        } 
        else
        
        if ( name.equals("mioSymmetryLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioSymmetryLevel accepts -1 to 4.
            if (-1 > v || v > 4) throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_SYMMETRY_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)"); }

        } 
        else
        
        if ( name.equals("mioDualRayAnalysisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioDualRayAnalysisLevel accepts -1 to 2.
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)"); }

        } 
        else
        
        if ( name.equals("mioPresolveAggregatorUse") )
        {
          // mioPresolveAggregatorUse is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)");
           
          model.task_put_param ("MSK_IPAR_MIO_PRESOLVE_AGGREGATOR_USE",v);

        } 
        else
        
        if ( name.equals("mioNumericalEmphasisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The range is 0 to 2, so "-1" is refused for this level name.
            if (0 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_NUMERICAL_EMPHASIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)"); }

        } 
        else
        
        if ( name.equals("mioMemoryEmphasisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // Only "0" or "1" is accepted.
            if (0 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_MEMORY_EMPHASIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)"); }

        } 
        else
        
        if ( name.equals("mioCutSelectionLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioCutSelectionLevel accepts -1 to 1.
            if (-1 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_CUT_SELECTION_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)"); }

        } 
        else
        
        if ( name.equals("mioVbDetectionLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioVbDetectionLevel accepts -1 to 2.
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_VB_DETECTION_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)"); }

        } 
        else
        
        if ( name.equals("mioBranchDir") )
        {
          // string_to_branchdir_value maps eight words to 0 through 7; "rootLp" and "pseudocost"
          // must match that exact case.
          int v = string_to_branchdir_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioBranchDir)");
           
          model.task_put_param ("MSK_IPAR_MIO_BRANCH_DIR",v);

        } 
        else
        
        if ( name.equals("mioRootOptimizer") )
        {
          // mioRootOptimizer, and mioNodeOptimizer below, both use the optimizer table, so any of
          // its seven words, "mixedInt" included, passes this wrapper.
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioRootOptimizer)");
           
          model.task_put_param ("MSK_IPAR_MIO_ROOT_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("mioNodeOptimizer") )
        {
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioNodeOptimizer)");
           
          model.task_put_param ("MSK_IPAR_MIO_NODE_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("mioPerspectiveReformulate") )
        {
          // mioPerspectiveReformulate is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPerspectiveReformulate)");
           
          model.task_put_param ("MSK_IPAR_MIO_PERSPECTIVE_REFORMULATE",v);

        } 
        else
        
        if ( name.equals("mioPropagateObjectiveConstraint") )
        {
          // mioPropagateObjectiveConstraint is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPropagateObjectiveConstraint)");
           
          model.task_put_param ("MSK_IPAR_MIO_PROPAGATE_OBJECTIVE_CONSTRAINT",v);

        } 
        else
        
        if ( name.equals("mioSeed") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioSeed rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (mioSeed)");
             
            model.task_put_param ("MSK_IPAR_MIO_SEED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioSeed)"); }

        } 
        else
        
        if ( name.equals("mioConicOuterApproximation") )
        {
          // mioConicOuterApproximation is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioConicOuterApproximation)");
           
          model.task_put_param ("MSK_IPAR_MIO_CONIC_OUTER_APPROXIMATION",v);

        } 
        else
        
        if ( name.equals("mioQcqoReformulationMethod") )
        {
          // Six reformulation words map to 0 through 5.
          int v = string_to_miqcqoreformmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioQcqoReformulationMethod)");
           
          model.task_put_param ("MSK_IPAR_MIO_QCQO_REFORMULATION_METHOD",v);

        } 
        else
        
        if ( name.equals("mioDataPermutationMethod") )
        {
          // string_to_miodatapermmethod_value accepts "none", "cyclicShift" and "random".
          int v = string_to_miodatapermmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioDataPermutationMethod)");
           
          model.task_put_param ("MSK_IPAR_MIO_DATA_PERMUTATION_METHOD",v);

        } 
        else
        
        if ( name.equals("writeLpLineWidth") )
        {
          try {
            int v = Tools.toInt(value);
             
            // At least 40 is required: "39" throws and "120" passes.
            if (40 > v) throw new ParameterError("Invalid value for parameter (writeLpLineWidth)");
             
            model.task_put_param ("MSK_IPAR_WRITE_LP_LINE_WIDTH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (writeLpLineWidth)"); }

        } 
        else
        
        if ( name.equals("writeLpFullObj") )
        {
          // writeLpFullObj and writeJsonIndentation below are on/off names.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (writeLpFullObj)");
           
          model.task_put_param ("MSK_IPAR_WRITE_LP_FULL_OBJ",v);

        } 
        else
        
        if ( name.equals("writeJsonIndentation") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (writeJsonIndentation)");
           
          model.task_put_param ("MSK_IPAR_WRITE_JSON_INDENTATION",v);

        } 
        else
        
        if ( name.equals("infeasReportAuto") )
        {
          // infeasReportAuto is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (infeasReportAuto)");
           
          model.task_put_param ("MSK_IPAR_INFEAS_REPORT_AUTO",v);

        } 
        else
        
        if ( name.equals("logInfeasAna") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logInfeasAna)");
             
            model.task_put_param ("MSK_IPAR_LOG_INFEAS_ANA",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logInfeasAna)"); }

        } 
        else
        
        if ( name.equals("licenseWait") )
        {
          // licenseWait is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (licenseWait)");
           
          model.task_put_param ("MSK_IPAR_LICENSE_WAIT",v);

        } 
        else
        
        if ( name.equals("licenseSuppressExpireWrns") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (licenseSuppressExpireWrns)");
           
          model.task_put_param ("MSK_IPAR_LICENSE_SUPPRESS_EXPIRE_WRNS",v);

        } 
        else
        
        if ( name.equals("licensePauseTime") )
        {
          try {
            int v = Tools.toInt(value);
             
            // licensePauseTime accepts 0 to 1000000 inclusive.
            if (0 > v || v > 1000000) throw new ParameterError("Invalid value for parameter (licensePauseTime)");
             
            model.task_put_param ("MSK_IPAR_LICENSE_PAUSE_TIME",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (licensePauseTime)"); }

        } 
        else
        
        if ( name.equals("licenseDebug") )
        {
          // licenseDebug is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (licenseDebug)");
           
          model.task_put_param ("MSK_IPAR_LICENSE_DEBUG",v);

        } 
        else
        
        if ( name.equals("log") )
        {
          try {
            int v = Tools.toInt(value);
             
            // log rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (log)");
             
            model.task_put_param ("MSK_IPAR_LOG",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (log)"); }

        } 
        else
        
        if ( name.equals("logExpand") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logExpand)");
             
            model.task_put_param ("MSK_IPAR_LOG_EXPAND",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logExpand)"); }

        } 
        else
        
        if ( name.equals("logFile") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logFile)");
             
            model.task_put_param ("MSK_IPAR_LOG_FILE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logFile)"); }

        } 
        else
        
        if ( name.equals("logOrder") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logOrder)");
             
            model.task_put_param ("MSK_IPAR_LOG_ORDER",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logOrder)"); }

        } 
        else
        
        if ( name.equals("simScaling") )
        {
          // simScaling uses the same scaling-type table as intpntScaling.
          int v = string_to_scalingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simScaling)");
           
          model.task_put_param ("MSK_IPAR_SIM_SCALING",v);

        } 
        else
        
        if ( name.equals("simScalingMethod") )
        {
          // simScalingMethod uses a separate table where "pow2" is 0 and "free" is 1, whereas in
          // the scaling-type table used just above "free" is 0. Each name must keep its own table.
          int v = string_to_scalingmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simScalingMethod)");
           
          model.task_put_param ("MSK_IPAR_SIM_SCALING_METHOD",v);

        } 
        else
        
        if ( name.equals("simPrimalPhaseoneMethod") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simPrimalPhaseoneMethod accepts 0 to 10.
            if (0 > v || v > 10) throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_PHASEONE_METHOD",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)"); }

        } 
        else
        
        if ( name.equals("simDualPhaseoneMethod") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simDualPhaseoneMethod accepts 0 to 10.
            if (0 > v || v > 10) throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)");
             
            model.task_put_param ("MSK_IPAR_SIM_DUAL_PHASEONE_METHOD",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simDualPhaseoneMethod)"); }

        } 
        else
        
        if ( name.equals("simMaxNumSetbacks") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (simMaxNumSetbacks)");
             
            model.task_put_param ("MSK_IPAR_SIM_MAX_NUM_SETBACKS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simMaxNumSetbacks)"); }

        } 
        else
        
        if ( name.equals("simHotstart") )
        {
          // string_to_simhotstart_value maps "none", "free" and "statusKeys" to 0, 1 and 2.
          int v = string_to_simhotstart_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simHotstart)");
           
          model.task_put_param ("MSK_IPAR_SIM_HOTSTART",v);

        } 
        else
        
        if ( name.equals("simBasisFactorUse") )
        {
          // simBasisFactorUse is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simBasisFactorUse)");
           
          model.task_put_param ("MSK_IPAR_SIM_BASIS_FACTOR_USE",v);

        } 
        else
        
        if ( name.equals("simDegen") )
        {
          // Five degeneracy words, "none" through "minimum", map to 0 through 4.
          int v = string_to_simdegen_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simDegen)");
           
          model.task_put_param ("MSK_IPAR_SIM_DEGEN",v);

        } 
        else
        
        if ( name.equals("simReformulation") )
        {
          // string_to_simreform_value accepts "on" and "off" with the same codes as the on/off
          // table, plus "free" (2) and "aggressive" (3).
          int v = string_to_simreform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simReformulation)");
           
          model.task_put_param ("MSK_IPAR_SIM_REFORMULATION",v);

        } 
        else
        
        if ( name.equals("simExploitDupvec") )
        {
          // string_to_simdupvec_value accepts "on", "off" and "free".
          int v = string_to_simdupvec_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simExploitDupvec)");
           
          model.task_put_param ("MSK_IPAR_SIM_EXPLOIT_DUPVEC",v);

        } 
        else
        
        if ( name.equals("simSaveLu") )
        {
          // simSaveLu, and simNonSingular below, are on/off names.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simSaveLu)");
           
          model.task_put_param ("MSK_IPAR_SIM_SAVE_LU",v);

        } 
        else
        
        if ( name.equals("simNonSingular") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simNonSingular)");
           
          model.task_put_param ("MSK_IPAR_SIM_NON_SINGULAR",v);

        } 
        else
        
        if ( name.equals("simDualCrash") )
        {
          try {
            int v = Tools.toInt(value);
             
            // simDualCrash rejects negative parsed values.
            if (0 > v) throw new ParameterError("Invalid value for parameter (simDualCrash)");
             
            model.task_put_param ("MSK_IPAR_SIM_DUAL_CRASH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simDualCrash)"); }

        } 
        else
        
        if ( name.equals("infeasPreferPrimal") )
        {
          // infeasPreferPrimal is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (infeasPreferPrimal)");
           
          model.task_put_param ("MSK_IPAR_INFEAS_PREFER_PRIMAL",v);

        } 
        else
        
        if ( name.equals("mioRootRepeatPresolveLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioRootRepeatPresolveLevel accepts -1 to 1.
            if (-1 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_ROOT_REPEAT_PRESOLVE_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)"); }

        } 
        else
        
        if ( name.equals("mioCutCmir") )
        {
          // The mioCut* names and mioConstructSol all use the on/off table.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutCmir)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_CMIR",v);

        } 
        else
        
        if ( name.equals("mioCutClique") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutClique)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_CLIQUE",v);

        } 
        else
        
        if ( name.equals("mioCutImpliedBound") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutImpliedBound)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_IMPLIED_BOUND",v);

        } 
        else
        
        if ( name.equals("mioCutKnapsackCover") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutKnapsackCover)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_KNAPSACK_COVER",v);

        } 
        else
        
        if ( name.equals("mioCutGmi") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutGmi)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_GMI",v);

        } 
        else
        
        if ( name.equals("mioCutLipro") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioCutLipro)");
           
          model.task_put_param ("MSK_IPAR_MIO_CUT_LIPRO",v);

        } 
        else
        
        if ( name.equals("mioConstructSol") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioConstructSol)");
           
          model.task_put_param ("MSK_IPAR_MIO_CONSTRUCT_SOL",v);

        } 
        else
        
        if ( name.equals("presolveLindepRelWorkTrh") )
        {
          try {
            // presolveLindepRelWorkTrh has no bound; only parsing can fail.
            model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_REL_WORK_TRH",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLindepRelWorkTrh)"); }

        } 
        else
        
        if ( name.equals("presolveLindepAbsWorkTrh") )
        {
          try {
            // presolveLindepAbsWorkTrh has no bound.
            model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_ABS_WORK_TRH",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLindepAbsWorkTrh)"); }

        } 
        else
        
        if ( name.equals("cacheLicense") )
        {
          // cacheLicense is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (cacheLicense)");
           
          model.task_put_param ("MSK_IPAR_CACHE_LICENSE",v);

        } 
        else
        
        if ( name.equals("intpntRegularizationUse") )
        {
          // intpntRegularizationUse is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntRegularizationUse)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_REGULARIZATION_USE",v);

        } 
        else
        
        if ( name.equals("simSolveForm") )
        {
          // simSolveForm reuses the solve-form table of intpntSolveForm.
          int v = string_to_solveform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simSolveForm)");
           
          model.task_put_param ("MSK_IPAR_SIM_SOLVE_FORM",v);

        } 
        else
        
        if ( name.equals("simSwitchOptimizer") )
        {
          // simSwitchOptimizer is an on/off name.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simSwitchOptimizer)");
           
          model.task_put_param ("MSK_IPAR_SIM_SWITCH_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("mioRinsMaxNodes") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioRinsMaxNodes has a lower bound of -1.
            if (-1 > v) throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)");
             
            model.task_put_param ("MSK_IPAR_MIO_RINS_MAX_NODES",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)"); }

        } 
        else
        
        if ( name.equals("mioFeaspumpLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // mioFeaspumpLevel accepts -1 to 2.
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_FEASPUMP_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)"); }

        } 
        else
        
        if ( name.equals("remoteUseCompression") )
        {
          // string_to_compresstype_value accepts "none", "free", "gzip" and "zstd" (0 through 3).
          int v = string_to_compresstype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (remoteUseCompression)");
           
          model.task_put_param ("MSK_IPAR_REMOTE_USE_COMPRESSION",v);

        } 
        else
        
        if ( name.equals("optimizerMaxTime") )
        {
          try {
            model.task_put_param ("MSK_DPAR_OPTIMIZER_MAX_TIME",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (optimizerMaxTime)"); }

        } 
        else
        
        if ( name.equals("optimizerMaxTicks") )
        {
          try {
            model.task_put_param ("MSK_DPAR_OPTIMIZER_MAX_TICKS",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (optimizerMaxTicks)"); }

        } 
        else
        
        if ( name.equals("lowerObjCut") )
        {
          try {
            model.task_put_param ("MSK_DPAR_LOWER_OBJ_CUT",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (lowerObjCut)"); }

        } 
        else
        
        if ( name.equals("upperObjCut") )
        {
          try {
            model.task_put_param ("MSK_DPAR_UPPER_OBJ_CUT",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (upperObjCut)"); }

        } 
        else
        
        if ( name.equals("upperObjCutFiniteTrh") )
        {
          try {
            model.task_put_param ("MSK_DPAR_UPPER_OBJ_CUT_FINITE_TRH",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (upperObjCutFiniteTrh)"); }

        } 
        else
        
        if ( name.equals("lowerObjCutFiniteTrh") )
        {
          try {
            model.task_put_param ("MSK_DPAR_LOWER_OBJ_CUT_FINITE_TRH",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (lowerObjCutFiniteTrh)"); }

        } 
        else
        
        if ( name.equals("intpntTolRelGap") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Written as !(1.000000e-14 <= v) rather than v < 1.000000e-14. The two differ only
            // for NaN: this form rejects NaN, since any comparison with it is false, whereas the
            // plain form would let it pass.
            if (!(1.000000e-14 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolRelGap)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_REL_GAP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolRelGap)"); }

        } 
        else
        
        if ( name.equals("intpntTolStepSize") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Two negated tests are joined by ||, so v fails if it is below 0 or above 1, and NaN
            // fails the first test. "0" and "1" pass, and "1.5" throws.
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolStepSize)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_STEP_SIZE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolStepSize)"); }

        } 
        else
        
        if ( name.equals("simLuTolRelPiv") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The range is 1.0e-6 to 0.999999 inclusive: "0.5" passes and "1" throws.
            if (!(1.000000e-06 <= v) || !(v <= 9.999990e-01)) throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)");
             
            model.task_put_param ("MSK_DPAR_SIM_LU_TOL_REL_PIV",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)"); }

        } 
        else
        
        if ( name.equals("intpntTolRelStep") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The range is 0.0001 to 0.999999 inclusive.
            if (!(1.000000e-04 <= v) || !(v <= 9.999990e-01)) throw new ParameterError("Invalid value for parameter (intpntTolRelStep)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_REL_STEP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolRelStep)"); }

        } 
        else
        
        if ( name.equals("intpntTolPath") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The range is 0 to 0.9999 inclusive.
            if (!(0.000000e+00 <= v) || !(v <= 9.999000e-01)) throw new ParameterError("Invalid value for parameter (intpntTolPath)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_PATH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolPath)"); }

        } 
        else
        
        if ( name.equals("intpntTolPfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // intpntTolPfeas uses the closed interval [0, 1].
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolPfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_PFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolPfeas)"); }

        } 
        else
        
        if ( name.equals("intpntTolDfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolDfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_DFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolDfeas)"); }

        } 
        else
        
        if ( name.equals("intpntTolMuRed") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolMuRed)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_MU_RED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolMuRed)"); }

        } 
        else
        
        if ( name.equals("intpntTolInfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolInfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_INFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolInfeas)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolRelGap") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntCoTolRelGap)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_REL_GAP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolRelGap)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolPfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntCoTolPfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_PFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolPfeas)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolDfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntCoTolDfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_DFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolDfeas)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolMuRed") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntCoTolMuRed)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_MU_RED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolMuRed)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolNearRel") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Only a lower bound of 1 applies: "0.5" throws and "2" passes.
            if (!(1.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (intpntCoTolNearRel)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_NEAR_REL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolNearRel)"); }

        } 
        else
        
        if ( name.equals("intpntCoTolInfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntCoTolInfeas)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_CO_TOL_INFEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntCoTolInfeas)"); }

        } 
        else
        
        if ( name.equals("intpntTolPsafe") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // intpntTolPsafe must be at least 1.0e-4.
            if (!(1.000000e-04 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolPsafe)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_PSAFE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolPsafe)"); }

        } 
        else
        
        if ( name.equals("intpntTolDsafe") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // intpntTolDsafe must be at least 1.0e-4.
            if (!(1.000000e-04 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolDsafe)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_DSAFE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolDsafe)"); }

        } 
        else
        
        if ( name.equals("mioMaxTime") )
        {
          try {
            // mioMaxTime has no bound.
            model.task_put_param ("MSK_DPAR_MIO_MAX_TIME",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxTime)"); }

        } 
        else
        
        if ( name.equals("mioRelGapConst") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // At least 1.0e-15 is required, so "0" throws.
            if (!(1.000000e-15 <= v)) throw new ParameterError("Invalid value for parameter (mioRelGapConst)");
             
            model.task_put_param ("MSK_DPAR_MIO_REL_GAP_CONST",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRelGapConst)"); }

        } 
        else
        
        if ( name.equals("mioTolRelGap") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // mioTolRelGap must be non-negative.
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (mioTolRelGap)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_REL_GAP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolRelGap)"); }

        } 
        else
        
        if ( name.equals("mioTolAbsGap") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (mioTolAbsGap)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_ABS_GAP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolAbsGap)"); }

        } 
        else
        
        if ( name.equals("mioTolAbsRelaxInt") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // mioTolAbsRelaxInt must be at least 1.0e-9.
            if (!(1.000000e-09 <= v)) throw new ParameterError("Invalid value for parameter (mioTolAbsRelaxInt)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_ABS_RELAX_INT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolAbsRelaxInt)"); }

        } 
        else
        
        if ( name.equals("mioDjcMaxBigm") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (mioDjcMaxBigm)");
             
            model.task_put_param ("MSK_DPAR_MIO_DJC_MAX_BIGM",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioDjcMaxBigm)"); }

        } 
        else
        
        if ( name.equals("basisTolX") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // basisTolX must be at least 1.0e-9.
            if (!(1.000000e-09 <= v)) throw new ParameterError("Invalid value for parameter (basisTolX)");
             
            model.task_put_param ("MSK_DPAR_BASIS_TOL_X",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (basisTolX)"); }

        } 
        else
        
        if ( name.equals("basisTolS") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(1.000000e-09 <= v)) throw new ParameterError("Invalid value for parameter (basisTolS)");
             
            model.task_put_param ("MSK_DPAR_BASIS_TOL_S",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (basisTolS)"); }

        } 
        else
        
        if ( name.equals("basisRelTolS") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (basisRelTolS)");
             
            model.task_put_param ("MSK_DPAR_BASIS_REL_TOL_S",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (basisRelTolS)"); }

        } 
        else
        
        if ( name.equals("presolveTolX") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolX)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_X",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolX)"); }

        } 
        else
        
        if ( name.equals("presolveTolPrimalInfeasPerturbation") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolPrimalInfeasPerturbation)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_PRIMAL_INFEAS_PERTURBATION",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolPrimalInfeasPerturbation)"); }

        } 
        else
        
        if ( name.equals("presolveTolS") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolS)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_S",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolS)"); }

        } 
        else
        
        if ( name.equals("presolveTolAij") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // presolveTolAij must be at least 1.0e-15.
            if (!(1.000000e-15 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolAij)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_AIJ",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolAij)"); }

        } 
        else
        
        if ( name.equals("presolveTolAbsLindep") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolAbsLindep)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolAbsLindep)"); }

        } 
        else
        
        if ( name.equals("presolveTolRelLindep") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(0.000000e+00 <= v)) throw new ParameterError("Invalid value for parameter (presolveTolRelLindep)");
             
            model.task_put_param ("MSK_DPAR_PRESOLVE_TOL_REL_LINDEP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveTolRelLindep)"); }

        } 
        else
        
        if ( name.equals("simplexAbsTolPiv") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // simplexAbsTolPiv must be at least 1.0e-12.
            if (!(1.000000e-12 <= v)) throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)");
             
            model.task_put_param ("MSK_DPAR_SIMPLEX_ABS_TOL_PIV",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)"); }

        } 
        else
        
        if ( name.equals("mioTolFeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The range is 1.0e-9 to 1.0e-3 inclusive: "0.000001" passes and "0.01" throws.
            if (!(1.000000e-09 <= v) || !(v <= 1.000000e-03)) throw new ParameterError("Invalid value for parameter (mioTolFeas)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_FEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolFeas)"); }

        } 
        else
        
        if ( name.equals("mioTolRelDualBoundImprovement") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // mioTolRelDualBoundImprovement uses the closed interval [0, 1].
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_REL_DUAL_BOUND_IMPROVEMENT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)"); }

        } 
        else
        
        if ( name.equals("dataFileName") )
        {
          // String-valued names pass value on with no conversion or check, through the String form
          // of task_put_param.
          model.task_put_param("MSK_SPAR_DATA_FILE_NAME",value);

        }
        else
        
        if ( name.equals("basSolFileName") )
        {
          model.task_put_param("MSK_SPAR_BAS_SOL_FILE_NAME",value);

        }
        else
        
        if ( name.equals("itrSolFileName") )
        {
          model.task_put_param("MSK_SPAR_ITR_SOL_FILE_NAME",value);

        }
        else
        
        if ( name.equals("intSolFileName") )
        {
          model.task_put_param("MSK_SPAR_INT_SOL_FILE_NAME",value);

        }
        else
        
        if ( name.equals("writeLpGenVarName") )
        {
          model.task_put_param("MSK_SPAR_WRITE_LP_GEN_VAR_NAME",value);

        }
        else
        
        if ( name.equals("remoteOptserverHost") )
        {
          // remoteOptserverHost and the two TLS names below are forwarded verbatim, like the file
          // names above.
          model.task_put_param("MSK_SPAR_REMOTE_OPTSERVER_HOST",value);

        }
        else
        
        if ( name.equals("remoteTlsCertPath") )
        {
          model.task_put_param("MSK_SPAR_REMOTE_TLS_CERT_PATH",value);

        }
        else
        
        if ( name.equals("remoteTlsCert") )
        {
          model.task_put_param("MSK_SPAR_REMOTE_TLS_CERT",value);

        }
        else
        
        throw new ParameterError("Unknown parameter");
      };
  /**
   * Maps "typeCont" to 0 and "typeInt" to 1; any other text gives -1. value must not be null,
   * because equals is called on it.
   */
  private static int string_to_variabletype_value (String value)
  {
    if (value.equals("typeCont"))
      return 0;
    if (value.equals("typeInt"))
      return 1;
    return -1;
  }

  /**
   * Returns 1024 for "maxStrLen", 21 for "licenseBufferLength" and -1 for anything else.
   */
  private static int string_to_value_value (String value)
  {
    if (value.equals("maxStrLen"))
      return 1024;
    if (value.equals("licenseBufferLength"))
      return 21;
    return -1;
  }

  /**
   * Maps "log", "msg", "err" and "wrn" to 0 through 3, in that order; anything else gives -1.
   */
  private static int string_to_streamtype_value (String value)
  {
    if (value.equals("log"))
      return 0;
    if (value.equals("msg"))
      return 1;
    if (value.equals("err"))
      return 2;
    if (value.equals("wrn"))
      return 3;
    return -1;
  }

  /**
   * Called by the String overload for intpntStartingPoint. In this table "free" means 0.
   */
  private static int string_to_startpointtype_value (String value)
  {
    if (value.equals("free"))
      return 0;
    if (value.equals("guess"))
      return 1;
    if (value.equals("constant"))
      return 2;
    return -1;
  }

  /**
   * Maps seven status words, "unk" through "inf", to 0 through 6.
   */
  private static int string_to_stakey_value (String value)
  {
    if (value.equals("unk"))
      return 0;
    if (value.equals("bas"))
      return 1;
    if (value.equals("supbas"))
      return 2;
    if (value.equals("low"))
      return 3;
    if (value.equals("upr"))
      return 4;
    if (value.equals("fix"))
      return 5;
    if (value.equals("inf"))
      return 6;
    return -1;
  }

  /**
   * Codes here do not follow the order of the tests: "basSolFileName", tested sixth, returns 0,
   * while "dataFileName", tested first, returns 1. Because the words are distinct and the first
   * match returns, order affects only speed, and any new word needs its code chosen explicitly.
   */
  private static int string_to_sparam_value (String value)
  {
    if (value.equals("dataFileName"))
      return 1;
    if (value.equals("paramReadFileName"))
      return 7;
    if (value.equals("paramWriteFileName"))
      return 8;
    if (value.equals("paramCommentSign"))
      return 6;
    if (value.equals("debugFileName"))
      return 2;
    if (value.equals("basSolFileName"))
      return 0;
    if (value.equals("itrSolFileName"))
      return 4;
    if (value.equals("intSolFileName"))
      return 3;
    if (value.equals("solFilterXcLow"))
      return 18;
    if (value.equals("solFilterXcUpr"))
      return 19;
    if (value.equals("solFilterXxLow"))
      return 20;
    if (value.equals("solFilterXxUpr"))
      return 21;
    if (value.equals("readMpsObjName"))
      return 10;
    if (value.equals("readMpsRanName"))
      return 11;
    if (value.equals("readMpsRhsName"))
      return 12;
    if (value.equals("readMpsBouName"))
      return 9;
    if (value.equals("statName"))
      return 23;
    if (value.equals("statKey"))
      return 22;
    if (value.equals("writeLpGenVarName"))
      return 24;
    if (value.equals("sensitivityResFileName"))
      return 17;
    if (value.equals("sensitivityFileName"))
      return 16;
    if (value.equals("mioDebugString"))
      return 5;
    if (value.equals("remoteOptserverHost"))
      return 13;
    if (value.equals("remoteTlsCertPath"))
      return 15;
    if (value.equals("remoteTlsCert"))
      return 14;
    return -1;
  }

  /**
   * Called for intpntSolveForm and simSolveForm; three words map to 0, 1 and 2.
   */
  private static int string_to_solveform_value (String value)
  {
    if (value.equals("free"))
      return 0;
    if (value.equals("primal"))
      return 1;
    if (value.equals("dual"))
      return 2;
    return -1;
  }

  /**
   * Here "itr" is 0 and "bas" is 1, the reverse of their listing order, and "itg" is 2.
   */
  private static int string_to_soltype_value (String value)
  {
    if (value.equals("bas"))
      return 1;
    if (value.equals("itr"))
      return 0;
    if (value.equals("itg"))
      return 2;
    return -1;
  }

  /**
   * Maps ten solution-status words, "unknown" through "integerOptimal", to 0 through 9.
   */
  private static int string_to_solsta_value (String value)
  {
    if (value.equals("unknown"))
      return 0;
    if (value.equals("optimal"))
      return 1;
    if (value.equals("primFeas"))
      return 2;
    if (value.equals("dualFeas"))
      return 3;
    if (value.equals("primAndDualFeas"))
      return 4;
    if (value.equals("primInfeasCer"))
      return 5;
    if (value.equals("dualInfeasCer"))
      return 6;
    if (value.equals("primIllposedCer"))
      return 7;
    if (value.equals("dualIllposedCer"))
      return 8;
    if (value.equals("integerOptimal"))
      return 9;
    return -1;
  }

  /**
   * Maps eight item words, "xc" through "snx", to 0 through 7.
   */
  private static int string_to_solitem_value (String value)
  {
    if (value.equals("xc"))
      return 0;
    if (value.equals("xx"))
      return 1;
    if (value.equals("y"))
      return 2;
    if (value.equals("slc"))
      return 3;
    if (value.equals("suc"))
      return 4;
    if (value.equals("slx"))
      return 5;
    if (value.equals("sux"))
      return 6;
    if (value.equals("snx"))
      return 7;
    return -1;
  }

  /**
   * Used for both simPrimalSelection and simDualSelection.
   */
  private static int string_to_simseltype_value (String value)
  {
    if (value.equals("free"))
      return 0;
    if (value.equals("full"))
      return 1;
    if (value.equals("ase"))
      return 2;
    if (value.equals("devex"))
      return 3;
    if (value.equals("se"))
      return 4;
    if (value.equals("partial"))
      return 5;
    return -1;
  }

  /**
   * Only "basis" is known, with code 0.
   */
  private static int string_to_sensitivitytype_value (String value)
  {
    if (value.equals("basis"))
      return 0;
    return -1;
  }

  /**
   * Used for simScalingMethod: "pow2" gives 0 and "free" gives 1.
   */
  private static int string_to_scalingmethod_value (String value)
  {
    if (value.equals("pow2"))
      return 0;
    if (value.equals("free"))
      return 1;
    return -1;
  }

  /**
   * Used for intpntScaling and simScaling: "free" gives 0 and "none" gives 1.
   */
  private static int string_to_scalingtype_value (String value)
  {
    if (value.equals("free"))
      return 0;
    if (value.equals("none"))
      return 1;
    return -1;
  }

  /**
   * Maps "ok", "wrn", "trm", "err" and "unk" to 0 through 4.
   */
  private static int string_to_rescodetype_value (String value)
  {
    if (value.equals("ok"))
      return 0;
    if (value.equals("wrn"))
      return 1;
    if (value.equals("trm"))
      return 2;
    if (value.equals("err"))
      return 3;
    if (value.equals("unk"))
      return 4;
    return -1;
  }

    /**
     * Uses a String switch, so the compiler guarantees that each case label is unique, and a null
     * str throws NullPointerException at the switch before any case is tried. Unknown names fall
     * out of the switch to the -1 below.
     */
    private static int string_to_rescode_value(String str)
    {
        switch (str)
        {
            // "ok" is the only name mapped below 50.
            case "ok": return 0;
            // The wrn* names that follow map to values from 50 to 980.
            case "wrnOpenParamFile": return 50;
            case "wrnLargeBound": return 51;
            case "wrnLargeLoBound": return 52;
            case "wrnLargeUpBound": return 53;
            case "wrnLargeConFx": return 54;
            case "wrnLargeCj": return 57;
            case "wrnLargeAij": return 62;
            case "wrnZeroAij": return 63;
            case "wrnNameMaxLen": return 65;
            case "wrnSparMaxLen": return 66;
            case "wrnMpsSplitRhsVector": return 70;
            case "wrnMpsSplitRanVector": return 71;
            case "wrnMpsSplitBouVector": return 72;
            case "wrnLpOldQuadFormat": return 80;
            case "wrnLpDropVariable": return 85;
            case "wrnNzInUprTri": return 200;
            case "wrnDroppedNzQobj": return 201;
            case "wrnIgnoreInteger": return 250;
            case "wrnNoGlobalOptimizer": return 251;
            case "wrnMioInfeasibleFinal": return 270;
            case "wrnSolFilter": return 300;
            case "wrnUndefSolFileName": return 350;
            case "wrnSolFileIgnoredCon": return 351;
            case "wrnSolFileIgnoredVar": return 352;
            case "wrnTooFewBasisVars": return 400;
            case "wrnTooManyBasisVars": return 405;
            case "wrnLicenseExpire": return 500;
            case "wrnLicenseServer": return 501;
            case "wrnEmptyName": return 502;
            case "wrnUsingGenericNames": return 503;
            case "wrnInvalidMpsName": return 504;
            case "wrnInvalidMpsObjName": return 505;
            case "wrnLicenseFeatureExpire": return 509;
            case "wrnParamNameDou": return 510;
            case "wrnParamNameInt": return 511;
            case "wrnParamNameStr": return 512;
            case "wrnParamStrValue": return 515;
            case "wrnParamIgnoredCmio": return 516;
            case "wrnZerosInSparseRow": return 705;
            case "wrnZerosInSparseCol": return 710;
            case "wrnIncompleteLinearDependencyCheck": return 800;
            case "wrnEliminatorSpace": return 801;
            case "wrnPresolveOutofspace": return 802;
            case "wrnPresolvePrimalPertubations": return 803;
            case "wrnWriteChangedNames": return 830;
            case "wrnWriteDiscardedCfix": return 831;
            case "wrnDuplicateConstraintNames": return 850;
            case "wrnDuplicateVariableNames": return 851;
            case "wrnDuplicateBarvariableNames": return 852;
            case "wrnDuplicateConeNames": return 853;
            case "wrnWriteLpInvalidVarNames": return 854;
            case "wrnWriteLpDuplicateVarNames": return 855;
            case "wrnWriteLpInvalidConNames": return 856;
            case "wrnWriteLpDuplicateConNames": return 857;
            case "wrnAnaLargeBounds": return 900;
            case "wrnAnaCZero": return 901;
            case "wrnAnaEmptyCols": return 902;
            case "wrnAnaCloseBounds": return 903;
            case "wrnAnaAlmostIntBounds": return 904;
            case "wrnNoInfeasibilityReportWhenMatrixVariables": return 930;
            case "wrnNoDualizer": return 950;
            case "wrnSymMatLarge": return 960;
            case "wrnModifiedDoubleParameter": return 970;
            case "wrnLargeFij": return 980;
            // The err* names start here at 1000 and run up to 22010. The values are not
            // contiguous; for example, 1003 is followed by 1005.
            case "errLicense": return 1000;
            case "errLicenseExpired": return 1001;
            case "errLicenseVersion": return 1002;
            case "errLicenseOldServerVersion": return 1003;
            case "errSizeLicense": return 1005;
            case "errProbLicense": return 1006;
            case "errFileLicense": return 1007;
            case "errMissingLicenseFile": return 1008;
            case "errSizeLicenseCon": return 1010;
            case "errSizeLicenseVar": return 1011;
            case "errSizeLicenseIntvar": return 1012;
            case "errOptimizerLicense": return 1013;
            case "errFlexlm": return 1014;
            case "errLicenseServer": return 1015;
            case "errLicenseMax": return 1016;
            case "errLicenseMoseklmDaemon": return 1017;
            case "errLicenseFeature": return 1018;
            case "errPlatformNotLicensed": return 1019;
            case "errLicenseCannotAllocate": return 1020;
            case "errLicenseCannotConnect": return 1021;
            case "errLicenseInvalidHostid": return 1025;
            case "errLicenseServerVersion": return 1026;
            case "errLicenseNoServerSupport": return 1027;
            case "errLicenseNoServerLine": return 1028;
            case "errOlderDll": return 1035;
            case "errNewerDll": return 1036;
            case "errLinkFileDll": return 1040;
            case "errThreadMutexInit": return 1045;
            case "errThreadMutexLock": return 1046;
            case "errThreadMutexUnlock": return 1047;
            case "errThreadCreate": return 1048;
            case "errThreadCondInit": return 1049;
            case "errUnknown": return 1050;
            case "errSpace": return 1051;
            case "errFileOpen": return 1052;
            case "errFileRead": return 1053;
            case "errFileWrite": return 1054;
            case "errDataFileExt": return 1055;
            case "errInvalidFileName": return 1056;
            case "errInvalidSolFileName": return 1057;
            case "errEndOfFile": return 1059;
            case "errNullEnv": return 1060;
            case "errNullTask": return 1061;
            case "errInvalidStream": return 1062;
            case "errNoInitEnv": return 1063;
            case "errInvalidTask": return 1064;
            case "errNullPointer": return 1065;
            case "errLivingTasks": return 1066;
            case "errReadGzip": return 1067;
            case "errReadZstd": return 1068;
            case "errBlankName": return 1070;
            case "errDupName": return 1071;
            case "errFormatString": return 1072;
            case "errSparsitySpecification": return 1073;
            case "errMismatchingDimension": return 1074;
            case "errInvalidObjName": return 1075;
            case "errInvalidConName": return 1076;
            case "errInvalidVarName": return 1077;
            case "errInvalidConeName": return 1078;
            case "errInvalidBarvarName": return 1079;
            case "errSpaceLeaking": return 1080;
            case "errSpaceNoInfo": return 1081;
            case "errDimensionSpecification": return 1082;
            case "errAxisNameSpecification": return 1083;
            case "errReadFormat": return 1090;
            case "errMpsFile": return 1100;
            case "errMpsInvField": return 1101;
            case "errMpsInvMarker": return 1102;
            case "errMpsNullConName": return 1103;
            case "errMpsNullVarName": return 1104;
            case "errMpsUndefConName": return 1105;
            case "errMpsUndefVarName": return 1106;
            case "errMpsInvalidConKey": return 1107;
            case "errMpsInvalidBoundKey": return 1108;
            case "errMpsInvalidSecName": return 1109;
            case "errMpsNoObjective": return 1110;
            case "errMpsSplittedVar": return 1111;
            case "errMpsMulConName": return 1112;
            case "errMpsMulQsec": return 1113;
            case "errMpsMulQobj": return 1114;
            case "errMpsInvSecOrder": return 1115;
            case "errMpsMulCsec": return 1116;
            case "errMpsConeType": return 1117;
            case "errMpsConeOverlap": return 1118;
            case "errMpsConeRepeat": return 1119;
            case "errMpsNonSymmetricQ": return 1120;
            case "errMpsDuplicateQElement": return 1121;
            case "errMpsInvalidObjsense": return 1122;
            case "errMpsTabInField2": return 1125;
            case "errMpsTabInField3": return 1126;
            case "errMpsTabInField5": return 1127;
            case "errMpsInvalidObjName": return 1128;
            case "errMpsInvalidKey": return 1129;
            case "errMpsInvalidIndicatorConstraint": return 1130;
            case "errMpsInvalidIndicatorVariable": return 1131;
            case "errMpsInvalidIndicatorValue": return 1132;
            case "errMpsInvalidIndicatorQuadraticConstraint": return 1133;
            case "errOpfSyntax": return 1134;
            case "errOpfPrematureEof": return 1136;
            case "errOpfMismatchedTag": return 1137;
            case "errOpfDuplicateBound": return 1138;
            case "errOpfDuplicateConstraintName": return 1139;
            case "errOpfInvalidConeType": return 1140;
            case "errOpfIncorrectTagParam": return 1141;
            case "errOpfInvalidTag": return 1142;
            case "errOpfDuplicateConeEntry": return 1143;
            case "errOpfTooLarge": return 1144;
            case "errOpfDualIntegerSolution": return 1146;
            case "errLpEmpty": return 1151;
            case "errWriteMpsInvalidName": return 1153;
            case "errLpInvalidVarName": return 1154;
            case "errWriteOpfInvalidVarName": return 1156;
            case "errLpFileFormat": return 1157;
            case "errLpExpectedNumber": return 1158;
            case "errReadLpMissingEndTag": return 1159;
            case "errLpIndicatorVar": return 1160;
            case "errLpExpectedObjective": return 1161;
            case "errLpExpectedConstraintRelation": return 1162;
            case "errLpAmbiguousConstraintBound": return 1163;
            case "errLpDuplicateSection": return 1164;
            case "errReadLpDelayedRowsNotSupported": return 1165;
            case "errWritingFile": return 1166;
            case "errInvalidNameInSolFile": return 1170;
            case "errJsonSyntax": return 1175;
            case "errJsonString": return 1176;
            case "errJsonNumberOverflow": return 1177;
            case "errJsonFormat": return 1178;
            case "errJsonData": return 1179;
            case "errJsonMissingData": return 1180;
            case "errPtfIncompatibility": return 1181;
            case "errPtfUndefinedItem": return 1182;
            case "errPtfInconsistency": return 1183;
            case "errPtfFormat": return 1184;
            case "errArgumentLenneq": return 1197;
            case "errArgumentType": return 1198;
            case "errNumArguments": return 1199;
            case "errInArgument": return 1200;
            case "errArgumentDimension": return 1201;
            case "errShapeIsTooLarge": return 1202;
            case "errIndexIsTooSmall": return 1203;
            case "errIndexIsTooLarge": return 1204;
            case "errIndexIsNotUnique": return 1205;
            case "errParamName": return 1206;
            case "errParamNameDou": return 1207;
            case "errParamNameInt": return 1208;
            case "errParamNameStr": return 1209;
            case "errParamIndex": return 1210;
            case "errParamIsTooLarge": return 1215;
            case "errParamIsTooSmall": return 1216;
            case "errParamValueStr": return 1217;
            case "errParamType": return 1218;
            case "errInfDouIndex": return 1219;
            case "errInfIntIndex": return 1220;
            case "errIndexArrIsTooSmall": return 1221;
            case "errIndexArrIsTooLarge": return 1222;
            case "errInfLintIndex": return 1225;
            case "errArgIsTooSmall": return 1226;
            case "errArgIsTooLarge": return 1227;
            case "errInvalidWhichsol": return 1228;
            case "errInfDouName": return 1230;
            case "errInfIntName": return 1231;
            case "errInfType": return 1232;
            case "errInfLintName": return 1234;
            case "errIndex": return 1235;
            case "errWhichsol": return 1236;
            case "errSolitem": return 1237;
            case "errWhichitemNotAllowed": return 1238;
            case "errMaxnumcon": return 1240;
            case "errMaxnumvar": return 1241;
            case "errMaxnumbarvar": return 1242;
            case "errMaxnumqnz": return 1243;
            case "errTooSmallMaxNumNz": return 1245;
            case "errInvalidIdx": return 1246;
            case "errInvalidMaxNum": return 1247;
            case "errUnallowedWhichsol": return 1248;
            case "errNumconlim": return 1250;
            case "errNumvarlim": return 1251;
            case "errTooSmallMaxnumanz": return 1252;
            case "errInvAptre": return 1253;
            case "errMulAElement": return 1254;
            case "errInvBk": return 1255;
            case "errInvBkc": return 1256;
            case "errInvBkx": return 1257;
            case "errInvVarType": return 1258;
            case "errSolverProbtype": return 1259;
            case "errObjectiveRange": return 1260;
            case "errInvRescode": return 1261;
            case "errInvIinf": return 1262;
            case "errInvLiinf": return 1263;
            case "errInvDinf": return 1264;
            case "errBasis": return 1266;
            case "errInvSkc": return 1267;
            case "errInvSkx": return 1268;
            // Case order need not follow value order: errInvSkn (1274) appears before errInvSkStr
            // (1269). A switch does not depend on the order of its cases.
            case "errInvSkn": return 1274;
            case "errInvSkStr": return 1269;
            case "errInvSk": return 1270;
            case "errInvConeTypeStr": return 1271;
            case "errInvConeType": return 1272;
            case "errInvalidSurplus": return 1275;
            case "errInvNameItem": return 1280;
            case "errProItem": return 1281;
            case "errInvalidFormatType": return 1283;
            case "errFirsti": return 1285;
            case "errLasti": return 1286;
            case "errFirstj": return 1287;
            case "errLastj": return 1288;
            case "errMaxLenIsTooSmall": return 1289;
            case "errNonlinearEquality": return 1290;
            case "errNonconvex": return 1291;
            case "errNonlinearRanged": return 1292;
            case "errConQNotPsd": return 1293;
            case "errConQNotNsd": return 1294;
            case "errObjQNotPsd": return 1295;
            case "errObjQNotNsd": return 1296;
            case "errArgumentPermArray": return 1299;
            case "errConeIndex": return 1300;
            case "errConeSize": return 1301;
            case "errConeOverlap": return 1302;
            case "errConeRepVar": return 1303;
            case "errMaxnumcone": return 1304;
            case "errConeType": return 1305;
            case "errConeTypeStr": return 1306;
            case "errConeOverlapAppend": return 1307;
            case "errRemoveConeVariable": return 1310;
            case "errAppendingTooBigCone": return 1311;
            case "errConeParameter": return 1320;
            case "errSolFileInvalidNumber": return 1350;
            case "errHugeC": return 1375;
            case "errHugeAij": return 1380;
            case "errDuplicateAij": return 1385;
            case "errLowerBoundIsANan": return 1390;
            case "errUpperBoundIsANan": return 1391;
            case "errInfiniteBound": return 1400;
            case "errInvQobjSubi": return 1401;
            case "errInvQobjSubj": return 1402;
            case "errInvQobjVal": return 1403;
            case "errInvQconSubk": return 1404;
            case "errInvQconSubi": return 1405;
            case "errInvQconSubj": return 1406;
            case "errInvQconVal": return 1407;
            case "errQconSubiTooSmall": return 1408;
            case "errQconSubiTooLarge": return 1409;
            case "errQobjUpperTriangle": return 1415;
            case "errQconUpperTriangle": return 1417;
            case "errFixedBoundValues": return 1420;
            case "errTooSmallATruncationValue": return 1421;
            case "errInvalidObjectiveSense": return 1445;
            case "errUndefinedObjectiveSense": return 1446;
            case "errYIsUndefined": return 1449;
            case "errNanInDoubleData": return 1450;
            case "errInfInDoubleData": return 1451;
            case "errNanInBlc": return 1461;
            case "errNanInBuc": return 1462;
            case "errInvalidCfix": return 1469;
            case "errNanInC": return 1470;
            case "errNanInBlx": return 1471;
            case "errNanInBux": return 1472;
            case "errInvalidAij": return 1473;
            case "errInvalidCj": return 1474;
            case "errSymMatInvalid": return 1480;
            case "errSymMatHuge": return 1482;
            case "errInvProblem": return 1500;
            case "errMixedConicAndNl": return 1501;
            case "errGlobalInvConicProblem": return 1503;
            case "errInvOptimizer": return 1550;
            case "errMioNoOptimizer": return 1551;
            case "errNoOptimizerVarType": return 1552;
            case "errFinalSolution": return 1560;
            case "errFirst": return 1570;
            case "errLast": return 1571;
            case "errSliceSize": return 1572;
            case "errNegativeSurplus": return 1573;
            case "errNegativeAppend": return 1578;
            case "errPostsolve": return 1580;
            case "errOverflow": return 1590;
            case "errNoBasisSol": return 1600;
            case "errBasisFactor": return 1610;
            case "errBasisSingular": return 1615;
            case "errFactor": return 1650;
            case "errFeasrepairCannotRelax": return 1700;
            case "errFeasrepairSolvingRelaxed": return 1701;
            case "errFeasrepairInconsistentBound": return 1702;
            case "errRepairInvalidProblem": return 1710;
            case "errRepairOptimizationFailed": return 1711;
            case "errNameMaxLen": return 1750;
            case "errNameIsNull": return 1760;
            case "errInvalidCompression": return 1800;
            case "errInvalidIomode": return 1801;
            case "errNoPrimalInfeasCer": return 2000;
            case "errNoDualInfeasCer": return 2001;
            case "errNoSolutionInCallback": return 2500;
            case "errInvMarki": return 2501;
            case "errInvMarkj": return 2502;
            case "errInvNumi": return 2503;
            case "errInvNumj": return 2504;
            case "errTaskIncompatible": return 2560;
            case "errTaskInvalid": return 2561;
            case "errTaskWrite": return 2562;
            case "errLuMaxNumTries": return 2800;
            case "errInvalidUtf8": return 2900;
            case "errInvalidWchar": return 2901;
            case "errNoDualForItgSol": return 2950;
            case "errNoSnxForBasSol": return 2953;
            case "errInternal": return 3000;
            case "errApiArrayTooSmall": return 3001;
            case "errApiCbConnect": return 3002;
            case "errApiFatalError": return 3005;
            case "errApiInternal": return 3999;
            case "errSenFormat": return 3050;
            case "errSenUndefName": return 3051;
            case "errSenIndexRange": return 3052;
            case "errSenBoundInvalidUp": return 3053;
            case "errSenBoundInvalidLo": return 3054;
            case "errSenIndexInvalid": return 3055;
            case "errSenInvalidRegexp": return 3056;
            case "errSenSolutionStatus": return 3057;
            case "errSenNumerical": return 3058;
            case "errSenUnhandledProblemType": return 3080;
            case "errUnbStepSize": return 3100;
            case "errIdenticalTasks": return 3101;
            case "errAdInvalidCodelist": return 3102;
            case "errInternalTestFailed": return 3500;
            case "errXmlInvalidProblemType": return 3600;
            case "errInvalidAmplStub": return 3700;
            case "errInt64ToInt32Cast": return 3800;
            case "errSizeLicenseNumcores": return 3900;
            case "errInfeasUndefined": return 3910;
            case "errNoBarxForSolution": return 3915;
            case "errNoBarsForSolution": return 3916;
            case "errBarVarDim": return 3920;
            case "errSymMatInvalidRowIndex": return 3940;
            case "errSymMatInvalidColIndex": return 3941;
            case "errSymMatNotLowerTringular": return 3942;
            case "errSymMatInvalidValue": return 3943;
            case "errSymMatDuplicate": return 3944;
            case "errInvalidSymMatDim": return 3950;
            case "errInvalidFileFormatForSymMat": return 4000;
            case "errInvalidFileFormatForCfix": return 4001;
            case "errInvalidFileFormatForRangedConstraints": return 4002;
            case "errInvalidFileFormatForFreeConstraints": return 4003;
            case "errInvalidFileFormatForCones": return 4005;
            case "errInvalidFileFormatForQuadraticTerms": return 4006;
            case "errInvalidFileFormatForNonlinear": return 4010;
            case "errInvalidFileFormatForDisjunctiveConstraints": return 4011;
            case "errInvalidFileFormatForAffineConicConstraints": return 4012;
            case "errDuplicateConstraintNames": return 4500;
            case "errDuplicateVariableNames": return 4501;
            case "errDuplicateBarvariableNames": return 4502;
            case "errDuplicateConeNames": return 4503;
            case "errDuplicateDomainNames": return 4504;
            case "errDuplicateDjcNames": return 4505;
            case "errNonUniqueArray": return 5000;
            case "errArgumentIsTooSmall": return 5004;
            case "errArgumentIsTooLarge": return 5005;
            case "errMioInternal": return 5010;
            case "errInvalidProblemType": return 6000;
            case "errUnhandledSolutionStatus": return 6010;
            case "errUpperTriangle": return 6020;
            case "errLauSingularMatrix": return 7000;
            case "errLauNotPositiveDefinite": return 7001;
            case "errLauInvalidLowerTriangularMatrix": return 7002;
            case "errLauUnknown": return 7005;
            case "errLauArgM": return 7010;
            case "errLauArgN": return 7011;
            case "errLauArgK": return 7012;
            case "errLauArgTransa": return 7015;
            case "errLauArgTransb": return 7016;
            case "errLauArgUplo": return 7017;
            case "errLauArgTrans": return 7018;
            case "errLauInvalidSparseSymmetricMatrix": return 7019;
            case "errCbfParse": return 7100;
            case "errCbfObjSense": return 7101;
            case "errCbfNoVariables": return 7102;
            case "errCbfTooManyConstraints": return 7103;
            case "errCbfTooManyVariables": return 7104;
            case "errCbfNoVersionSpecified": return 7105;
            case "errCbfSyntax": return 7106;
            case "errCbfDuplicateObj": return 7107;
            case "errCbfDuplicateCon": return 7108;
            case "errCbfDuplicateVar": return 7110;
            case "errCbfDuplicateInt": return 7111;
            case "errCbfInvalidVarType": return 7112;
            case "errCbfInvalidConType": return 7113;
            case "errCbfInvalidDomainDimension": return 7114;
            case "errCbfDuplicateObjacoord": return 7115;
            case "errCbfDuplicateBcoord": return 7116;
            case "errCbfDuplicateAcoord": return 7117;
            case "errCbfTooFewVariables": return 7118;
            case "errCbfTooFewConstraints": return 7119;
            case "errCbfTooFewInts": return 7120;
            case "errCbfTooManyInts": return 7121;
            case "errCbfInvalidIntIndex": return 7122;
            case "errCbfUnsupported": return 7123;
            case "errCbfDuplicatePsdvar": return 7124;
            case "errCbfInvalidPsdvarDimension": return 7125;
            case "errCbfTooFewPsdvar": return 7126;
            case "errCbfInvalidExpDimension": return 7127;
            case "errCbfDuplicatePowCones": return 7130;
            case "errCbfDuplicatePowStarCones": return 7131;
            case "errCbfInvalidPower": return 7132;
            case "errCbfPowerConeIsTooLong": return 7133;
            case "errCbfInvalidPowerConeIndex": return 7134;
            case "errCbfInvalidPowerStarConeIndex": return 7135;
            case "errCbfUnhandledPowerConeType": return 7136;
            case "errCbfUnhandledPowerStarConeType": return 7137;
            case "errCbfPowerConeMismatch": return 7138;
            case "errCbfPowerStarConeMismatch": return 7139;
            case "errCbfInvalidNumberOfCones": return 7140;
            case "errCbfInvalidDimensionOfCones": return 7141;
            case "errCbfInvalidNumObjacoord": return 7150;
            case "errCbfInvalidNumObjfcoord": return 7151;
            case "errCbfInvalidNumAcoord": return 7152;
            case "errCbfInvalidNumBcoord": return 7153;
            case "errCbfInvalidNumFcoord": return 7155;
            case "errCbfInvalidNumHcoord": return 7156;
            case "errCbfInvalidNumDcoord": return 7157;
            case "errCbfExpectedAKeyword": return 7158;
            case "errCbfInvalidNumPsdcon": return 7200;
            case "errCbfDuplicatePsdcon": return 7201;
            case "errCbfInvalidDimensionOfPsdcon": return 7202;
            case "errCbfInvalidPsdconIndex": return 7203;
            case "errCbfInvalidPsdconVariableIndex": return 7204;
            case "errCbfInvalidPsdconBlockIndex": return 7205;
            case "errCbfUnsupportedChange": return 7210;
            case "errMioInvalidRootOptimizer": return 7700;
            case "errMioInvalidNodeOptimizer": return 7701;
            case "errMpsWriteCplexInvalidConeType": return 7750;
            case "errToconicConstrQNotPsd": return 7800;
            case "errToconicConstraintFx": return 7801;
            case "errToconicConstraintRa": return 7802;
            case "errToconicConstrNotConic": return 7803;
            case "errToconicObjectiveNotPsd": return 7804;
            case "errServerConnect": return 8000;
            case "errServerProtocol": return 8001;
            case "errServerStatus": return 8002;
            case "errServerToken": return 8003;
            case "errServerAddress": return 8004;
            case "errServerCertificate": return 8005;
            case "errServerTlsClient": return 8006;
            case "errServerAccessToken": return 8007;
            case "errServerProblemSize": return 8008;
            // A higher err* block begins here, from 20050 upward.
            case "errDuplicateIndexInASparseMatrix": return 20050;
            case "errDuplicateIndexInAfeidxList": return 20060;
            case "errDuplicateFij": return 20100;
            case "errInvalidFij": return 20101;
            case "errHugeFij": return 20102;
            case "errInvalidG": return 20103;
            case "errInvalidB": return 20150;
            case "errDomainInvalidIndex": return 20400;
            case "errDomainDimension": return 20401;
            case "errDomainDimensionPsd": return 20402;
            case "errNotPowerDomain": return 20403;
            case "errDomainPowerInvalidAlpha": return 20404;
            case "errDomainPowerNegativeAlpha": return 20405;
            case "errDomainPowerNleft": return 20406;
            case "errAfeInvalidIndex": return 20500;
            case "errAccInvalidIndex": return 20600;
            case "errAccInvalidEntryIndex": return 20601;
            case "errAccAfeDomainMismatch": return 20602;
            case "errDjcInvalidIndex": return 20700;
            case "errDjcUnsupportedDomainType": return 20701;
            case "errDjcAfeDomainMismatch": return 20702;
            case "errDjcInvalidTermSize": return 20703;
            case "errDjcDomainTermsizeMismatch": return 20704;
            case "errDjcTotalNumTermsMismatch": return 20705;
            case "errUndefSolution": return 22000;
            case "errNoDoty": return 22010;
            // The trm* names are the only ones mapped to 100000 or more.
            case "trmMaxIterations": return 100000;
            case "trmMaxTime": return 100001;
            case "trmObjectiveRange": return 100002;
            case "trmMioNumRelaxs": return 100008;
            case "trmMioNumBranches": return 100009;
            // trmNumMaxNumIntSolutions (100015) is listed before trmStall (100006); lookup is by
            // exact label, so this order has no effect.
            case "trmNumMaxNumIntSolutions": return 100015;
            case "trmStall": return 100006;
            case "trmUserCallback": return 100007;
            case "trmMaxNumSetbacks": return 100020;
            case "trmNumericalProblem": return 100025;
            case "trmLostRace": return 100027;
            case "trmInternal": return 100030;
            case "trmInternalStop": return 100031;
        }
        // unknown response code name
        return -1;
    }
  /**
   * Maps "row" to 0 and "col" to 1; anything else gives -1.
   */
  private static int string_to_xmlwriteroutputtype_value(java.lang.String s)
  {    {
      if      (s.equals("row"))
        return 0;
      else if (s.equals("col"))
        return 1;
      else
        return -1;
    }
  }
  /**
   * Maps nine problem-status words, "unknown" through "primInfeasOrUnbounded", to 0 through 8.
   */
  private static int string_to_prosta_value(java.lang.String s)
  {    {
      if      (s.equals("unknown"))
        return 0;
      else if (s.equals("primAndDualFeas"))
        return 1;
      else if (s.equals("primFeas"))
        return 2;
      else if (s.equals("dualFeas"))
        return 3;
      else if (s.equals("primInfeas"))
        return 4;
      else if (s.equals("dualInfeas"))
        return 5;
      else if (s.equals("primAndDualInfeas"))
        return 6;
      else if (s.equals("illPosed"))
        return 7;
      else if (s.equals("primInfeasOrUnbounded"))
        return 8;
      else
        return -1;
    }
  }
  /**
   * Maps "lo", "qo", "qcqo", "conic" and "mixed" to 0 through 4.
   */
  private static int string_to_problemtype_value(java.lang.String s)
  {    {
      if      (s.equals("lo"))
        return 0;
      else if (s.equals("qo"))
        return 1;
      else if (s.equals("qcqo"))
        return 2;
      else if (s.equals("conic"))
        return 3;
      else if (s.equals("mixed"))
        return 4;
      else
        return -1;
    }
  }
  /**
   * Maps "var", "con" and "cone" to 0, 1 and 2.
   */
  private static int string_to_problemitem_value(java.lang.String s)
  {    {
      if      (s.equals("var"))
        return 0;
      else if (s.equals("con"))
        return 1;
      else if (s.equals("cone"))
        return 2;
      else
        return -1;
    }
  }
  /**
   * Maps the four type words "invalidType" through "strType" to 0 through 3.
   */
  private static int string_to_parametertype_value(java.lang.String s)
  {    {
      if      (s.equals("invalidType"))
        return 0;
      else if (s.equals("douType"))
        return 1;
      else if (s.equals("intType"))
        return 2;
      else if (s.equals("strType"))
        return 3;
      else
        return -1;
    }
  }
  /**
   * Called for presolveUse; unlike the on/off table, it also accepts "free", which gives 2.
   */
  private static int string_to_presolvemode_value(java.lang.String s)
  {    {
      if      (s.equals("off"))
        return 0;
      else if (s.equals("on"))
        return 1;
      else if (s.equals("free"))
        return 2;
      else
        return -1;
    }
  }
  /**
   * Called for intpntOrderMethod; six words map to 0 through 5, in listing order.
   */
  private static int string_to_orderingtype_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 0;
      else if (s.equals("appminloc"))
        return 1;
      else if (s.equals("experimental"))
        return 2;
      else if (s.equals("tryGraphpar"))
        return 3;
      else if (s.equals("forceGraphpar"))
        return 4;
      else if (s.equals("none"))
        return 5;
      else
        return -1;
    }
  }
  /**
   * Called for optimizer, biCleanOptimizer, mioRootOptimizer and mioNodeOptimizer. The codes are
   * not in test order: the first word, "free", yields 2, and "conic" yields 0.
   */
  private static int string_to_optimizertype_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 2;
      else if (s.equals("intpnt"))
        return 4;
      else if (s.equals("conic"))
        return 0;
      else if (s.equals("primalSimplex"))
        return 6;
      else if (s.equals("dualSimplex"))
        return 1;
      else if (s.equals("freeSimplex"))
        return 3;
      else if (s.equals("mixedInt"))
        return 5;
      else
        return -1;
    }
  }
  /**
   * The table most often used by the String overload. Exactly "on" gives 1 and exactly "off" gives
   * 0; case and surrounding spaces matter.
   */
  private static int string_to_onoffkey_value(java.lang.String s)
  {    {
      if      (s.equals("on"))
        return 1;
      else if (s.equals("off"))
        return 0;
      else
        return -1;
    }
  }
  /**
   * Maps "minimize" to 0 and "maximize" to 1.
   */
  private static int string_to_objsense_value(java.lang.String s)
  {    {
      if      (s.equals("minimize"))
        return 0;
      else if (s.equals("maximize"))
        return 1;
      else
        return -1;
    }
  }
  /**
   * Maps "strict", "relaxed", "free" and "cplex" to 0 through 3.
   */
  private static int string_to_mpsformat_value(java.lang.String s)
  {    {
      if      (s.equals("strict"))
        return 0;
      else if (s.equals("relaxed"))
        return 1;
      else if (s.equals("free"))
        return 2;
      else if (s.equals("cplex"))
        return 3;
      else
        return -1;
    }
  }
  /**
   * Called for mioVarSelection; three words map to 0, 1 and 2.
   */
  private static int string_to_miovarseltype_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 0;
      else if (s.equals("pseudocost"))
        return 1;
      else if (s.equals("strong"))
        return 2;
      else
        return -1;
    }
  }
  /**
   * Called for mioNodeSelection; four words map to 0 through 3.
   */
  private static int string_to_mionodeseltype_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 0;
      else if (s.equals("first"))
        return 1;
      else if (s.equals("best"))
        return 2;
      else if (s.equals("pseudo"))
        return 3;
      else
        return -1;
    }
  }
  /**
   * Called for mioMode; only two words are known.
   */
  private static int string_to_miomode_value(java.lang.String s)
  {    {
      if      (s.equals("ignored"))
        return 0;
      else if (s.equals("satisfied"))
        return 1;
      else
        return -1;
    }
  }
  /**
   * Maps "none", "root", "itg" and "itgRel" to 0 through 3.
   */
  private static int string_to_miocontsoltype_value(java.lang.String s)
  {    {
      if      (s.equals("none"))
        return 0;
      else if (s.equals("root"))
        return 1;
      else if (s.equals("itg"))
        return 2;
      else if (s.equals("itgRel"))
        return 3;
      else
        return -1;
    }
  }
  /**
   * Called for mioDataPermutationMethod; three words map to 0, 1 and 2.
   */
  private static int string_to_miodatapermmethod_value(java.lang.String s)
  {    {
      if      (s.equals("none"))
        return 0;
      else if (s.equals("cyclicShift"))
        return 1;
      else if (s.equals("random"))
        return 2;
      else
        return -1;
    }
  }
  /**
   * Called for mioQcqoReformulationMethod; six words map to 0 through 5.
   */
  private static int string_to_miqcqoreformmethod_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 0;
      else if (s.equals("none"))
        return 1;
      else if (s.equals("linearization"))
        return 2;
      else if (s.equals("eigenValMethod"))
        return 3;
      else if (s.equals("diagSdp"))
        return 4;
      else if (s.equals("relaxSdp"))
        return 5;
      else
        return -1;
    }
  }
  /**
   * Called for mioBranchDir; eight words map to 0 through 7, in listing order.
   */
  private static int string_to_branchdir_value(java.lang.String s)
  {    {
      if      (s.equals("free"))
        return 0;
      else if (s.equals("up"))
        return 1;
      else if (s.equals("down"))
        return 2;
      else if (s.equals("near"))
        return 3;
      else if (s.equals("far"))
        return 4;
      else if (s.equals("rootLp"))
        return 5;
      else if (s.equals("guided"))
        return 6;
      else if (s.equals("pseudocost"))
        return 7;
      else
        return -1;
    }
  }
  /**
   * Maps integer-parameter names to codes between 0 and 189. The lookup is a long else-if chain,
   * so an unknown name is compared against every entry before -1 is returned.
   */
  private static int string_to_iparam_value(java.lang.String s)
  {    {
      // autoUpdateSolInfo is tested first but maps to 3; the codes follow neither alphabetical nor
      // numeric order.
      if      (s.equals("autoUpdateSolInfo"))
        return 3;
      else if (s.equals("removeUnusedSolutions"))
        return 130;
      else if (s.equals("intpntHotstart"))
        return 17;
      else if (s.equals("intpntPurify"))
        return 24;
      else if (s.equals("numThreads"))
        return 97;
      else if (s.equals("timingLevel"))
        return 165;
      else if (s.equals("mtSpincount"))
        return 95;
      else if (s.equals("maxNumWarnings"))
        return 57;
      else if (s.equals("optimizer"))
        return 107;
      else if (s.equals("biMaxIterations"))
        return 8;
      else if (s.equals("licenseTrhExpiryWrn"))
        return 32;
      else if (s.equals("logIncludeSummary"))
        return 42;
      else if (s.equals("logCutSecondOpt"))
        return 38;
      else if (s.equals("logAnaPro"))
        return 35;
      else if (s.equals("logResponse"))
        return 50;
      else if (s.equals("logLocalInfo"))
        return 45;
      else if (s.equals("logBi"))
        return 36;
      else if (s.equals("logBiFreq"))
        return 37;
      else if (s.equals("biCleanOptimizer"))
        return 5;
      else if (s.equals("intpntMaxNumRefinementSteps"))
        return 20;
      else if (s.equals("intpntStartingPoint"))
        return 28;
      else if (s.equals("intpntDiffStep"))
        return 16;
      else if (s.equals("intpntScaling"))
        return 26;
      else if (s.equals("intpntSolveForm"))
        return 27;
      else if (s.equals("logIntpnt"))
        return 44;
      else if (s.equals("intpntMaxIterations"))
        return 18;
      else if (s.equals("intpntOffColTrh"))
        return 21;
      else if (s.equals("intpntOrderMethod"))
        return 23;
      else if (s.equals("intpntOrderGpNumSeeds"))
        return 22;
      else if (s.equals("intpntBasis"))
        return 15;
      else if (s.equals("biIgnoreMaxIter"))
        return 6;
      else if (s.equals("biIgnoreNumError"))
        return 7;
      else if (s.equals("intpntMaxNumCor"))
        return 19;
      else if (s.equals("presolveUse"))
        return 119;
      else if (s.equals("presolveLevel"))
        return 112;
      else if (s.equals("logPresolve"))
        return 49;
      else if (s.equals("presolveLindepUse"))
        return 116;
      else if (s.equals("presolveLindepNew"))
        return 114;
      else if (s.equals("presolveMaxNumPass"))
        return 117;
      else if (s.equals("presolveEliminatorMaxNumTries"))
        return 111;
      else if (s.equals("presolveEliminatorMaxFill"))
        return 110;
      else if (s.equals("presolveMaxNumReductions"))
        return 118;
      else if (s.equals("simDetectPwl"))
        return 136;
      else if (s.equals("simStabilityPriority"))
        return 158;
      else if (s.equals("simPrimalCrash"))
        return 147;
      else if (s.equals("logSim"))
        return 53;
      else if (s.equals("logSimMinor"))
        return 55;
      else if (s.equals("logSimFreq"))
        return 54;
      else if (s.equals("simPrimalRestrictSelection"))
        return 149;
      else if (s.equals("simPrimalSelection"))
        return 150;
      else if (s.equals("simDualRestrictSelection"))
        return 139;
      else if (s.equals("simDualSelection"))
        return 140;
      else if (s.equals("simMaxIterations"))
        return 144;
      else if (s.equals("simHotstartLu"))
        return 143;
      else if (s.equals("simRefactorFreq"))
        return 151;
      else if (s.equals("simSeed"))
        return 156;
      else if (s.equals("mioMode"))
        return 79;
      else if (s.equals("logMio"))
        return 46;
      else if (s.equals("logMioFreq"))
        return 47;
      else if (s.equals("mioMaxNumRelaxs"))
        return 73;
      else if (s.equals("mioMaxNumBranches"))
        return 72;
      else if (s.equals("mioMaxNumRestarts"))
        return 74;
      else if (s.equals("mioMaxNumRootCutRounds"))
        return 75;
      else if (s.equals("mioMaxNumSolutions"))
        return 76;
      else if (s.equals("mioNodeSelection"))
        return 81;
      else if (s.equals("mioVarSelection"))
        return 93;
      else if (s.equals("mioMinRel"))
        return 78;
      else if (s.equals("mioHeuristicLevel"))
        return 71;
      else if (s.equals("mioProbingLevel"))
        return 85;
      else if (s.equals("mioSymmetryLevel"))
        return 92;
      else if (s.equals("mioDualRayAnalysisLevel"))
        return 69;
      else if (s.equals("mioPresolveAggregatorUse"))
        return 84;
      else if (s.equals("mioNumericalEmphasisLevel"))
        return 82;
      else if (s.equals("mioMemoryEmphasisLevel"))
        return 77;
      else if (s.equals("mioCutSelectionLevel"))
        return 67;
      else if (s.equals("mioVbDetectionLevel"))
        return 94;
      else if (s.equals("mioBranchDir"))
        return 58;
      else if (s.equals("mioRootOptimizer"))
        return 89;
      else if (s.equals("mioNodeOptimizer"))
        return 80;
      else if (s.equals("mioPerspectiveReformulate"))
        return 83;
      else if (s.equals("mioPropagateObjectiveConstraint"))
        return 86;
      else if (s.equals("mioSeed"))
        return 91;
      else if (s.equals("mioConicOuterApproximation"))
        return 59;
      else if (s.equals("mioQcqoReformulationMethod"))
        return 87;
      else if (s.equals("mioDataPermutationMethod"))
        return 68;
      else if (s.equals("readKeepFreeCon"))
        return 125;
      else if (s.equals("readMpsFormat"))
        return 126;
      else if (s.equals("writeMpsFormat"))
        return 181;
      else if (s.equals("readMpsWidth"))
        return 127;
      else if (s.equals("readDebug"))
        return 124;
      else if (s.equals("writeDataParam"))
        return 170;
      else if (s.equals("writeFreeCon"))
        return 171;
      else if (s.equals("writeGenericNames"))
        return 172;
      else if (s.equals("writeGenericNamesIo"))
        return 173;
      else if (s.equals("writeCompression"))
        return 169;
      else if (s.equals("writeMpsInt"))
        return 182;
      else if (s.equals("writeLpLineWidth"))
        return 180;
      else if (s.equals("writeLpFullObj"))
        return 179;
      else if (s.equals("writeJsonIndentation"))
        return 178;
      else if (s.equals("writeSolIgnoreInvalidNames"))
        return 186;
      else if (s.equals("writeSolHead"))
        return 185;
      else if (s.equals("writeSolConstraints"))
        return 184;
      else if (s.equals("writeSolVariables"))
        return 187;
      else if (s.equals("writeSolBarvariables"))
        return 183;
      else if (s.equals("writeBasHead"))
        return 167;
      else if (s.equals("writeBasConstraints"))
        return 166;
      else if (s.equals("writeBasVariables"))
        return 168;
      else if (s.equals("writeIntHead"))
        return 176;
      else if (s.equals("writeIntConstraints"))
        return 175;
      else if (s.equals("writeIntVariables"))
        return 177;
      else if (s.equals("solReadNameWidth"))
        return 162;
      else if (s.equals("solReadWidth"))
        return 163;
      else if (s.equals("infeasReportAuto"))
        return 13;
      else if (s.equals("infeasReportLevel"))
        return 14;
      else if (s.equals("infeasGenericNames"))
        return 11;
      else if (s.equals("logInfeasAna"))
        return 43;
      else if (s.equals("licenseWait"))
        return 33;
      else if (s.equals("licenseSuppressExpireWrns"))
        return 31;
      else if (s.equals("licensePauseTime"))
        return 30;
      else if (s.equals("licenseDebug"))
        return 29;
      else if (s.equals("solFilterKeepBasic"))
        return 160;
      else if (s.equals("solFilterKeepRanged"))
        return 161;
      else if (s.equals("log"))
        return 34;
      else if (s.equals("logExpand"))
        return 39;
      else if (s.equals("logFile"))
        return 41;
      else if (s.equals("logOrder"))
        return 48;
      else if (s.equals("logSensitivity"))
        return 51;
      else if (s.equals("logSensitivityOpt"))
        return 52;
      else if (s.equals("readTaskIgnoreParam"))
        return 128;
      else if (s.equals("writeTaskIncSol"))
        return 188;
      else if (s.equals("paramReadCaseName"))
        return 108;
      else if (s.equals("paramReadIgnError"))
        return 109;
      else if (s.equals("solutionCallback"))
        return 164;
      else if (s.equals("simScaling"))
        return 154;
      else if (s.equals("simScalingMethod"))
        return 155;
      else if (s.equals("simPrimalPhaseoneMethod"))
        return 148;
      else if (s.equals("simDualPhaseoneMethod"))
        return 138;
      else if (s.equals("simMaxNumSetbacks"))
        return 145;
      else if (s.equals("simHotstart"))
        return 142;
      else if (s.equals("simBasisFactorUse"))
        return 134;
      else if (s.equals("simDegen"))
        return 135;
      else if (s.equals("simReformulation"))
        return 152;
      else if (s.equals("simExploitDupvec"))
        return 141;
      else if (s.equals("simSaveLu"))
        return 153;
      else if (s.equals("simNonSingular"))
        return 146;
      else if (s.equals("simDualCrash"))
        return 137;
      else if (s.equals("logStorage"))
        return 56;
      else if (s.equals("infeasPreferPrimal"))
        return 12;
      else if (s.equals("opfWriteLineLength"))
        return 100;
      else if (s.equals("opfWriteHints"))
        return 99;
      else if (s.equals("opfWriteParameters"))
        return 101;
      else if (s.equals("opfWriteProblem"))
        return 102;
      else if (s.equals("opfWriteHeader"))
        return 98;
      else if (s.equals("opfWriteSolutions"))
        return 106;
      else if (s.equals("opfWriteSolBas"))
        return 103;
      else if (s.equals("opfWriteSolItg"))
        return 104;
      else if (s.equals("opfWriteSolItr"))
        return 105;
      else if (s.equals("ptfWriteTransform"))
        return 123;
      else if (s.equals("ptfWriteSolutions"))
        return 122;
      else if (s.equals("ptfWriteParameters"))
        return 121;
      else if (s.equals("primalRepairOptimizer"))
        return 120;
      else if (s.equals("mioRootRepeatPresolveLevel"))
        return 90;
      else if (s.equals("mioCutCmir"))
        return 62;
      else if (s.equals("mioCutClique"))
        return 61;
      else if (s.equals("mioCutImpliedBound"))
        return 64;
      else if (s.equals("mioCutKnapsackCover"))
        return 65;
      else if (s.equals("mioCutGmi"))
        return 63;
      else if (s.equals("mioCutLipro"))
        return 66;
      else if (s.equals("sensitivityType"))
        return 133;
      else if (s.equals("mioConstructSol"))
        return 60;
      else if (s.equals("presolveLindepRelWorkTrh"))
        return 115;
      else if (s.equals("presolveLindepAbsWorkTrh"))
        return 113;
      else if (s.equals("sensitivityAll"))
        return 131;
      else if (s.equals("logFeasRepair"))
        return 40;
      else if (s.equals("cacheLicense"))
        return 9;
      else if (s.equals("intpntRegularizationUse"))
        return 25;
      else if (s.equals("simSolveForm"))
        return 157;
      else if (s.equals("simSwitchOptimizer"))
        return 159;
      else if (s.equals("writeIgnoreIncompatibleItems"))
        return 174;
      else if (s.equals("autoSortABeforeOpt"))
        return 2;
      else if (s.equals("sensitivityOptimizer"))
        return 132;
      else if (s.equals("writeXmlMode"))
        return 189;
      else if (s.equals("anaSolBasis"))
        return 0;
      else if (s.equals("anaSolPrintViolated"))
        return 1;
      else if (s.equals("basisSolveUsePlusOne"))
        return 4;
      else if (s.equals("compressStatfile"))
        return 10;
      else if (s.equals("mioRinsMaxNodes"))
        return 88;
      else if (s.equals("mioFeaspumpLevel"))
        return 70;
      else if (s.equals("ng"))
        return 96;
      else if (s.equals("remoteUseCompression"))
        return 129;
      else
        return -1;
    }
  }
  /**
   * Maps "read", "write" and "readwrite" to 0, 1 and 2.
   */
  private static int string_to_iomode_value(java.lang.String s)
  {    {
      if      (s.equals("read"))
        return 0;
      else if (s.equals("write"))
        return 1;
      else if (s.equals("readwrite"))
        return 2;
      else
        return -1;
    }
  }
    /**
     * Maps information-item names to codes between 0 and 126, using plain if statements that each
     * return on a match.
     */
    private static int string_to_internal_iinf_value(String s) {
        if (s.equals("versionMajor"))
            return 124;
        if (s.equals("versionMinor"))
            return 125;
        if (s.equals("versionRevision"))
            return 126;
        if (s.equals("presolveLindepWork"))
            return 68;
        if (s.equals("presolveLindepPivots"))
            return 66;
        if (s.equals("presolveLindepSkipped"))
            return 67;
        if (s.equals("presolveNumPrimalLinDepAttempts"))
            return 74;
        if (s.equals("presolveNumPrimalLinDepSuccessAttempts"))
            return 75;
        if (s.equals("presolveNumDualLinDepAttempts"))
            return 70;
        if (s.equals("presolveNumDualLinDepSuccessAttempts"))
            return 71;
        if (s.equals("presolveOutofspace"))
            return 93;
        if (s.equals("optObjectiveSense"))
            return 38;
        // The word "optimizer" gives 39 here but 107 in string_to_iparam_value; each table keeps
        // its own codes for shared words.
        if (s.equals("optimizer"))
            return 39;
        if (s.equals("intpntFirRefIter"))
            return 17;
        if (s.equals("intpntNumRefSteps"))
            return 22;
        if (s.equals("intpntFactorSchurNumDup"))
            return 15;
        if (s.equals("intpntFactorSchurNumBlk"))
            return 14;
        if (s.equals("intpntFactorSchurMinBlkDim"))
            return 13;
        if (s.equals("intpntFactorSchurMaxBlkDim"))
            return 12;
        if (s.equals("intpntFactorSchurNumSingular"))
            return 16;
        if (s.equals("intpntFactorDim"))
            return 2;
        if (s.equals("intpntFactorLDim"))
            return 3;
        if (s.equals("intpntFactorOrderMlLNumDense"))
            return 11;
        if (s.equals("intpntFactorOrderMlLMaxHeight"))
            return 10;
        if (s.equals("intpntFactorOrderGpLMaxHeight"))
            return 9;
        if (s.equals("intpntFactorNumDenseA"))
            return 5;
        if (s.equals("intpntFactorNumDenseADup"))
            return 6;
        if (s.equals("intpntFactorNumDenseW"))
            return 7;
        if (s.equals("intpntNumcon"))
            return 29;
        if (s.equals("intpntNumvar"))
            return 36;
        if (s.equals("intpntNumbarvar"))
            return 23;
        if (s.equals("intpntNumblo"))
            return 26;
        if (s.equals("intpntNumbup"))
            return 28;
        if (s.equals("intpntNumbfr"))
            return 24;
        if (s.equals("intpntNumbfx"))
            return 25;
        if (s.equals("intpntNumcone"))
            return 30;
        if (s.equals("intpntNumconevar"))
            return 31;
        if (s.equals("intpntNumbndcone"))
            return 27;
        if (s.equals("intpntNumrqcones"))
            return 35;
        if (s.equals("intpntNumqcones"))
            return 34;
        if (s.equals("intpntNumpexpcones"))
            return 32;
        if (s.equals("intpntNumppowcones"))
            return 33;
        if (s.equals("intpntMinconedim"))
            return 21;
        if (s.equals("intpntMaxconedim"))
            return 20;
        if (s.equals("intpntMaxbarvardim"))
            return 19;
        if (s.equals("presolveNumcon"))
            return 82;
        if (s.equals("presolveNumcfr"))
            return 78;
        if (s.equals("presolveNumcfx"))
            return 79;
        if (s.equals("presolveNumclo"))
            return 80;
        if (s.equals("presolveNumcup"))
            return 84;
        if (s.equals("presolveNumcra"))
            return 83;
        if (s.equals("presolveNumcnl"))
            return 81;
        if (s.equals("presolveNumvar"))
            return 86;
        if (s.equals("presolveNumvfr"))
            return 87;
        if (s.equals("presolveNumvfx"))
            return 88;
        if (s.equals("presolveNumvlo"))
            return 89;
        if (s.equals("presolveNumvup"))
            return 92;
        if (s.equals("presolveNumvra"))
            return 91;
        if (s.equals("presolveNumvnl"))
            return 90;
        if (s.equals("presolveNumnza"))
            return 85;
        if (s.equals("presolveFnumcon"))
            return 49;
        if (s.equals("presolveFnumcfr"))
            return 45;
        if (s.equals("presolveFnumcfx"))
            return 46;
        if (s.equals("presolveFnumclo"))
            return 47;
        if (s.equals("presolveFnumcup"))
            return 51;
        if (s.equals("presolveFnumcra"))
            return 50;
        if (s.equals("presolveFnumcnl"))
            return 48;
        if (s.equals("presolveFnumvar"))
            return 53;
        if (s.equals("presolveFnumvfr"))
            return 54;
        if (s.equals("presolveFnumvfx"))
            return 55;
        if (s.equals("presolveFnumvlo"))
            return 56;
        if (s.equals("presolveFnumvup"))
            return 59;
        if (s.equals("presolveFnumvra"))
            return 58;
        if (s.equals("presolveFnumvnl"))
            return 57;
        if (s.equals("presolveFnumnza"))
            return 52;
        if (s.equals("presolveNumElimns"))
            return 73;
        if (s.equals("presolveEliNumTries"))
            return 44;
        if (s.equals("presolveEliNumFreedCon"))
            return 42;
        if (s.equals("presolveEliNumFreedConTotal"))
            return 43;
        if (s.equals("presolveLindepNumTries"))
            return 64;
        if (s.equals("presolveNumPrimalLinDeps"))
            return 76;
        if (s.equals("presolveNumDualLinDeps"))
            return 72;
        if (s.equals("presolveForceConNum"))
            return 60;
        if (s.equals("presolveForceConNumVar"))
            return 61;
        if (s.equals("presolveForceVarNum"))
            return 62;
        if (s.equals("presolveForceVarNumCon"))
            return 63;
        if (s.equals("presolvePivOnConNum"))
            return 94;
        if (s.equals("presolveNumDouBlocks"))
            return 69;
        if (s.equals("presolveNumSimplifiedDouBlocks"))
            return 77;
        if (s.equals("presolveSizeSimplifiedDouBlocks"))
            return 95;
        if (s.equals("presolveAccNumDupVarInNrmtwo"))
            return 41;
        if (s.equals("presolveAccNumDoubletonChainInNrmtwo"))
            return 40;
        if (s.equals("intpntFactorNum"))
            return 4;
        if (s.equals("intpntFactorNumSolve"))
            return 8;
        if (s.equals("simplexPrimalHotstartNumBasics"))
            return 114;
        if (s.equals("simplexPrimalHotstartBasisRank"))
            return 113;
        if (s.equals("simplexDualHotstartNumBasics"))
            return 109;
        if (s.equals("simplexDualHotstartBasisRank"))
            return 108;
        if (s.equals("intpntGpOrderEmployed"))
            return 18;
        if (s.equals("numLuFactorizations"))
            return 37;
        if (s.equals("simplexPwlNumPotential"))
            return 120;
        if (s.equals("simplexPwlNumUsed"))
            return 121;
        if (s.equals("simplexPwlNumVariables"))
            return 122;
        if (s.equals("simplexPwlMinNumBreakpoints"))
            return 119;
        if (s.equals("simplexPwlMaxNumBreakpoints"))
            return 117;
        if (s.equals("simplexPwlMaxNz"))
            return 118;
        if (s.equals("simplexPwlNzReduction"))
            return 123;
        if (s.equals("simplexPrimalNumSetbacks"))
            return 115;
        if (s.equals("simplexDualNumSetbacks"))
            return 110;
        if (s.equals("simplexPrimalFeasNa"))
            return 112;
        if (s.equals("simplexDualFeasNa"))
            return 107;
        if (s.equals("simplexPrimalObjNa"))
            return 116;
        if (s.equals("simplexDualObjNa"))
            return 111;
        if (s.equals("simNumPrimalBoundswaps"))
            return 106;
        if (s.equals("simNumDualBoundswaps"))
            return 104;
        if (s.equals("simNumDualIntegerPivots"))
            return 105;
        if (s.equals("purifyNumRow"))
            return 101;
        if (s.equals("purifyPNumNullRow"))
            return 102;
        if (s.equals("purifyPNumSingletonCol"))
            return 103;
        if (s.equals("purifyCrashL11NumRow"))
            return 96;
        if (s.equals("purifyCrashL22NumRow"))
            return 97;
        if (s.equals("purifyCrashL33NumRow"))
            return 99;
        if (s.equals("purifyCrashL33NumCol"))
            return 98;
        if (s.equals("purifyCrashSingularity"))
            return 100;
        if (s.equals("biPrimalInfo"))
            return 1;
        if (s.equals("biDualInfo"))
            return 0;
        if (s.equals("presolveLindepNumTruncTries"))
            return 65;
        return -1;
    }
    /**
     * Maps timing and measurement names to codes between 0 and 97; unknown names give -1.
     */
    private static int string_to_internal_dinf_value(String s) {
        if (s.equals("sensitivityPrimalTime"))
            return 92;
        if (s.equals("sensitivityDualTime"))
            return 91;
        if (s.equals("intpntGfeas"))
            return 67;
        if (s.equals("intpntMu"))
            return 74;
        if (s.equals("intpntInitIterTime"))
            return 69;
        if (s.equals("intpntFactorTime"))
            return 65;
        if (s.equals("intpntInitSearchTime"))
            return 70;
        if (s.equals("intpntFormSearchTime"))
            return 66;
        if (s.equals("intpntCorrectorTime"))
            return 12;
        if (s.equals("intpntUpdateTime"))
            return 79;
        if (s.equals("intpntFactorSetupTime"))
            return 58;
        if (s.equals("intpntFactorSchurTime"))
            return 51;
        if (s.equals("intpntFactorHatSchurTime"))
            return 48;
        if (s.equals("intpntFactorHatSchurPushTime"))
            return 47;
        if (s.equals("intpntFactorHatSchurPullTime"))
            return 45;
        if (s.equals("intpntFactorBarSchurTime"))
            return 17;
        if (s.equals("intpntFactorBarSchurDeTabTime"))
            return 13;
        if (s.equals("intpntFactorBarSchurSpTabTime"))
            return 16;
        if (s.equals("intpntFactorSparseLTime"))
            return 62;
        if (s.equals("intpntFactorSparseLUpdateLastTime"))
            return 64;
        if (s.equals("intpntFactorSparseLFactorLastTime"))
            return 60;
        if (s.equals("intpntFactorDenseLTime"))
            return 40;
        if (s.equals("intpntFactorDenseTime"))
            return 41;
        if (s.equals("intpntFactorDenseDotaTime"))
            return 28;
        if (s.equals("intpntFactorDenseDotaSolveTime"))
            return 27;
        if (s.equals("intpntFactorDenseDotatdotaTime"))
            return 30;
        if (s.equals("intpntFactorDenseDotlInitTime"))
            return 37;
        if (s.equals("intpntFactorDenseDotlFactorTime"))
            return 36;
        if (s.equals("intpntFactorBarSchurUpdateTime"))
            return 25;
        if (s.equals("intpntFactorBarSchurUpdateCompressedETime"))
            return 18;
        if (s.equals("intpntFactorBarSchurUpdateSparseTime"))
            return 24;
        if (s.equals("intpntFactorBarSchurUpdateSparseSyr2kTime"))
            return 23;
        if (s.equals("intpntFactorBarSchurUpdateSparseDotTime"))
            return 22;
        if (s.equals("intpntFactorBarSchurUpdateDenseTime"))
            return 21;
        if (s.equals("intpntFactorBarSchurUpdateDenseSyr2kTime"))
            return 20;
        if (s.equals("intpntFactorBarSchurUpdateDenseDotTime"))
            return 19;
        if (s.equals("intpntFactorBarSchurPushTime"))
            return 15;
        if (s.equals("intpntIterNonCorrectorFlops"))
            return 71;
        if (s.equals("intpntIterOneCorrectorFlops"))
            return 72;
        if (s.equals("intpntSolveTime"))
            return 78;
        if (s.equals("intpntIterRefTime"))
            return 73;
        if (s.equals("intpntSolveSparseLTime"))
            return 77;
        if (s.equals("intpntSolveDenseLTime"))
            return 76;
        if (s.equals("intpntFactorSetupFlops"))
            return 53;
        if (s.equals("intpntFactorSetupHatSchurFlops"))
            return 56;
        if (s.equals("intpntFactorSchurFlops"))
            return 50;
        if (s.equals("intpntFactorHatSchurFlops"))
            return 43;
        if (s.equals("intpntFactorHatSchurPushFlops"))
            return 46;
        if (s.equals("intpntFactorHatSchurPullFlops"))
            return 44;
        if (s.equals("intpntFactorBarSchurFlops"))
            return 14;
        if (s.equals("intpntFactorSparseLFlops"))
            return 61;
        if (s.equals("intpntFactorMlOrderSparseLFlops"))
            return 49;
        if (s.equals("intpntFactorGpOrderSparseLFlops"))
            return 42;
        if (s.equals("intpntFactorSparseLUpdateLastFlops"))
            return 63;
        if (s.equals("intpntFactorSparseLFactorLastFlops"))
            return 59;
        if (s.equals("intpntFactorDenseLFlops"))
            return 39;
        if (s.equals("intpntFactorDenseFlops"))
            return 38;
        if (s.equals("intpntFactorDenseDotaFlops"))
            return 26;
        if (s.equals("intpntFactorDenseDotatdotaFlops"))
            return 29;
        if (s.equals("intpntFactorDenseDotlFactor_initFlops"))
            return 34;
        if (s.equals("intpntFactorDenseDotlFactorFlops"))
            return 35;
        if (s.equals("intpntFactorDenseDotl11FactorFlops"))
            return 31;
        if (s.equals("intpntFactorDenseDotl21FactorFlops"))
            return 32;
        if (s.equals("intpntFactorDenseDotl22FactorFlops"))
            return 33;
        if (s.equals("presolvePrimalLinDepTime"))
            return 86;
        if (s.equals("presolveDualLinDepTime"))
            return 82;
        if (s.equals("presolveAcoltTime"))
            return 80;
        if (s.equals("presolveSetupTime"))
            return 87;
        if (s.equals("presolveCheckproTime"))
            return 81;
        if (s.equals("presolveDupconTime"))
            return 83;
        if (s.equals("presolveDupvarTime"))
            return 84;
        if (s.equals("presolveFinalTime"))
            return 85;
        if (s.equals("presolveSubDomvarTime"))
            return 88;
        if (s.equals("presolveSubRelaxTime"))
            return 89;
        if (s.equals("primalSimplexInftime"))
            return 90;
        if (s.equals("dualSimplexInftime"))
            return 11;
        if (s.equals("intpntGpOrderSavedFlops"))
            return 68;
        if (s.equals("intpntFactorSetupDetectDenseTime"))
            return 52;
        if (s.equals("intpntFactorSetupMlOrderTime"))
            return 57;
        if (s.equals("intpntFactorSetupGpOrderTime"))
            return 55;
        if (s.equals("intpntFactorSetupGpOrderPostTime"))
            return 54;
        if (s.equals("biCrashTime"))
            return 1;
        if (s.equals("biCrashLuTime"))
            return 0;
        if (s.equals("biFactorTime"))
            return 5;
        if (s.equals("biFactorWork"))
            return 6;
        if (s.equals("biPrimalDone"))
            return 8;
        if (s.equals("biDualDone"))
            return 2;
        if (s.equals("simplexBasiscondition"))
            return 93;
        if (s.equals("simplexPrimalObj"))
            return 97;
        if (s.equals("simplexPrimalFeas"))
            return 96;
        if (s.equals("simplexDualObj"))
            return 95;
        if (s.equals("simplexDualFeas"))
            return 94;
        if (s.equals("biInitialBasisCond"))
            return 7;
        if (s.equals("biPrimalObj"))
            return 10;
        if (s.equals("biDualObj"))
            return 4;
        if (s.equals("biPrimalFeas"))
            return 9;
        if (s.equals("biDualFeas"))
            return 3;
        if (s.equals("intpntPurifyTime"))
            return 75;
        return -1;
    }
    /**
     * Maps "douType", "intType" and "lintType" to 0, 1 and 2. This table gives "douType" 0, while
     * string_to_parametertype_value gives it 1.
     */
    private static int string_to_inftype_value(String s) {
        if (s.equals("douType"))
            return 0;
        if (s.equals("intType"))
            return 1;
        if (s.equals("lintType"))
            return 2;
        return -1;
    } 
  /**
   * Maps item names to codes between 0 and 116; the tests are independent ifs, and the first match
   * returns.
   */
  private static int string_to_iinfitem_value(String s) {
    if (s.equals("anaProNumCon"))
      return 0;
    if (s.equals("anaProNumConLo"))
      return 3;
    if (s.equals("anaProNumConUp"))
      return 5;
    if (s.equals("anaProNumConRa"))
      return 4;
    if (s.equals("anaProNumConEq"))
      return 1;
    if (s.equals("anaProNumConFr"))
      return 2;
    if (s.equals("anaProNumVar"))
      return 6;
    if (s.equals("anaProNumVarLo"))
      return 12;
    if (s.equals("anaProNumVarUp"))
      return 14;
    if (s.equals("anaProNumVarRa"))
      return 13;
    if (s.equals("anaProNumVarEq"))
      return 9;
    if (s.equals("anaProNumVarFr"))
      return 10;
    if (s.equals("anaProNumVarCont"))
      return 8;
    if (s.equals("anaProNumVarBin"))
      return 7;
    if (s.equals("anaProNumVarInt"))
      return 11;
    if (s.equals("optimizeResponse"))
      return 86;
    if (s.equals("presolveNumPrimalPerturbations"))
      return 87;
    if (s.equals("intpntIter"))
      return 16;
    if (s.equals("intpntFactorDimDense"))
      return 15;
    if (s.equals("intpntSolveDual"))
      return 18;
    if (s.equals("mioNodeDepth"))
      return 23;
    if (s.equals("mioNumvar"))
      return 61;
    if (s.equals("mioNumbin"))
      return 45;
    if (s.equals("mioNumint"))
      return 55;
    if (s.equals("mioNumcont"))
      return 50;
    if (s.equals("mioNumcon"))
      return 47;
    if (s.equals("mioNumcone"))
      return 48;
    if (s.equals("mioNumqcones"))
      return 59;
    if (s.equals("mioNumrqcones"))
      return 60;
    if (s.equals("mioNumpexpcones"))
      return 57;
    if (s.equals("mioNumdexpcones"))
      return 52;
    if (s.equals("mioNumppowcones"))
      return 58;
    if (s.equals("mioNumdpowcones"))
      return 54;
    if (s.equals("mioNumconevar"))
      return 49;
    if (s.equals("mioNumbinconevar"))
      return 46;
    if (s.equals("mioNumintconevar"))
      return 56;
    if (s.equals("mioNumcontconevar"))
      return 51;
    if (s.equals("mioNumdjc"))
      return 53;
    if (s.equals("mioPresolvedNumvar"))
      return 79;
    if (s.equals("mioPresolvedNumbin"))
      return 63;
    if (s.equals("mioPresolvedNumint"))
      return 73;
    if (s.equals("mioPresolvedNumcont"))
      return 68;
    if (s.equals("mioPresolvedNumcon"))
      return 65;
    if (s.equals("mioPresolvedNumcone"))
      return 66;
    if (s.equals("mioPresolvedNumqcones"))
      return 77;
    if (s.equals("mioPresolvedNumrqcones"))
      return 78;
    if (s.equals("mioPresolvedNumpexpcones"))
      return 75;
    if (s.equals("mioPresolvedNumdexpcones"))
      return 70;
    if (s.equals("mioPresolvedNumppowcones"))
      return 76;
    if (s.equals("mioPresolvedNumdpowcones"))
      return 72;
    if (s.equals("mioPresolvedNumconevar"))
      return 67;
    if (s.equals("mioPresolvedNumbinconevar"))
      return 64;
    if (s.equals("mioPresolvedNumintconevar"))
      return 74;
    if (s.equals("mioPresolvedNumcontconevar"))
      return 69;
    if (s.equals("mioPresolvedNumdjc"))
      return 71;
    if (s.equals("mioCliqueTableSize"))
      return 20;
    if (s.equals("mioConstructSolution"))
      return 21;
    if (s.equals("mioInitialFeasibleSolution"))
      return 22;
    if (s.equals("mioNumIntSolutions"))
      return 27;
    if (s.equals("mioObjBoundDefined"))
      return 62;
    if (s.equals("mioNumActiveNodes"))
      return 24;
    if (s.equals("mioNumRelax"))
      return 28;
    if (s.equals("mioNumSolvedNodes"))
      return 44;
    if (s.equals("mioNumBranch"))
      return 26;
    if (s.equals("mioNumRestarts"))
      return 30;
    if (s.equals("mioNumRootCutRounds"))
      return 31;
    if (s.equals("mioNumActiveRootCuts"))
      return 25;
    if (s.equals("mioTotalNumSelectedCuts"))
      return 81;
    if (s.equals("mioNumSelectedCmirCuts"))
      return 33;
    if (s.equals("mioNumSelectedCliqueCuts"))
      return 32;
    if (s.equals("mioNumSelectedImpliedBoundCuts"))
      return 35;
    if (s.equals("mioNumSelectedKnapsackCoverCuts"))
      return 36;
    if (s.equals("mioNumSelectedGomoryCuts"))
      return 34;
    if (s.equals("mioNumSelectedLiproCuts"))
      return 37;
    if (s.equals("mioTotalNumSeparatedCuts"))
      return 82;
    if (s.equals("mioNumSeparatedCmirCuts"))
      return 39;
    if (s.equals("mioNumSeparatedCliqueCuts"))
      return 38;
    if (s.equals("mioNumSeparatedImpliedBoundCuts"))
      return 41;
    if (s.equals("mioNumSeparatedKnapsackCoverCuts"))
      return 42;
    if (s.equals("mioNumSeparatedGomoryCuts"))
      return 40;
    if (s.equals("mioNumSeparatedLiproCuts"))
      return 43;
    if (s.equals("mioNumRepeatedPresolve"))
      return 29;
    // "mioUserObjCut" gives 83 here and 43 in string_to_dinfitem_value, so the caller must pick
    // the table that matches the item's kind.
    if (s.equals("mioUserObjCut"))
      return 83;
    if (s.equals("mioRelgapSatisfied"))
      return 80;
    if (s.equals("mioAbsgapSatisfied"))
      return 19;
    if (s.equals("rdProtype"))
      return 96;
    if (s.equals("rdNumcon"))
      return 91;
    if (s.equals("rdNumvar"))
      return 95;
    if (s.equals("rdNumbarvar"))
      return 90;
    if (s.equals("rdNumintvar"))
      return 93;
    if (s.equals("rdNumq"))
      return 94;
    if (s.equals("simDualDegIter"))
      return 97;
    if (s.equals("simDualInfIter"))
      return 100;
    if (s.equals("simDualHotstartLu"))
      return 99;
    if (s.equals("simPrimalIter"))
      return 108;
    if (s.equals("simDualIter"))
      return 101;
    if (s.equals("intpntNumThreads"))
      return 17;
    if (s.equals("simPrimalInfIter"))
      return 107;
    if (s.equals("simPrimalDegIter"))
      return 104;
    if (s.equals("simPrimalHotstart"))
      return 105;
    if (s.equals("simPrimalHotstartLu"))
      return 106;
    if (s.equals("simDualHotstart"))
      return 98;
    if (s.equals("solItrProsta"))
      return 114;
    if (s.equals("solItrSolsta"))
      return 115;
    if (s.equals("solBasProsta"))
      return 110;
    if (s.equals("solBasSolsta"))
      return 111;
    if (s.equals("solItgProsta"))
      return 112;
    if (s.equals("solItgSolsta"))
      return 113;
    if (s.equals("simNumcon"))
      return 102;
    if (s.equals("simNumvar"))
      return 103;
    if (s.equals("optNumcon"))
      return 84;
    if (s.equals("optNumvar"))
      return 85;
    if (s.equals("stoNumARealloc"))
      return 116;
    if (s.equals("rdNumcone"))
      return 92;
    if (s.equals("simSolveDual"))
      return 109;
    if (s.equals("purifyPrimalSuccess"))
      return 89;
    if (s.equals("purifyDualSuccess"))
      return 88;
    return -1;
  } 
  
  /**
   * Maps seventeen names to codes 0 through 16.
   */
  private static int string_to_internal_liinf_value(String s) {
    if (s.equals("intpntLenbarvar"))
      return 3;
    if (s.equals("presolveStackSize"))
      return 4;
    if (s.equals("intpntFactorNumNzBefore"))
      return 2;
    if (s.equals("intpntFactorNumNzAfter"))
      return 1;
    if (s.equals("intpntFactorGpOrderSavedNzs"))
      return 0;
    if (s.equals("simplexPrimalIter"))
      return 15;
    if (s.equals("simplexDualIter"))
      return 5;
    if (s.equals("simplexPrimalNumTicks"))
      return 16;
    if (s.equals("simplexDualNumTicks"))
      return 6;
    if (s.equals("simplexNumDualIllposedCer"))
      return 10;
    if (s.equals("simplexNumCand"))
      return 9;
    if (s.equals("simplexNumProgressStall"))
      return 13;
    if (s.equals("simplexNumSingularBases"))
      return 14;
    if (s.equals("simplexNumFatalFeasibilityLoss"))
      return 11;
    if (s.equals("simplexNumFatalGradientStall"))
      return 12;
    if (s.equals("simplexLuFactorNumTicks"))
      return 7;
    if (s.equals("simplexLuSolveNumTicks"))
      return 8;
    return -1;
  } 
  
  /**
   * Maps names to codes 0 through 20; "simplexIter", tested last, gets the highest code.
   */
  private static int string_to_liinfitem_value(String s) {
    if (s.equals("anaProScalarizedConstraintMatrixNumRows"))
      return 2;
    if (s.equals("anaProScalarizedConstraintMatrixNumColumns"))
      return 0;
    if (s.equals("anaProScalarizedConstraintMatrixNumNz"))
      return 1;
    if (s.equals("mioAnz"))
      return 10;
    if (s.equals("mioPresolvedAnz"))
      return 14;
    if (s.equals("mioSimplexIter"))
      return 15;
    if (s.equals("mioIntpntIter"))
      return 11;
    if (s.equals("mioNumPrimIllposedCer"))
      return 13;
    if (s.equals("mioNumDualIllposedCer"))
      return 12;
    if (s.equals("biPrimalIter"))
      return 8;
    if (s.equals("biDualIter"))
      return 7;
    if (s.equals("biCleanPrimalIter"))
      return 6;
    if (s.equals("biCleanDualIter"))
      return 4;
    if (s.equals("biCleanPrimalDegIter"))
      return 5;
    if (s.equals("biCleanDualDegIter"))
      return 3;
    if (s.equals("intpntFactorNumNz"))
      return 9;
    if (s.equals("rdNumacc"))
      return 16;
    if (s.equals("rdNumdjc"))
      return 18;
    if (s.equals("rdNumanz"))
      return 17;
    if (s.equals("rdNumqnz"))
      return 19;
    if (s.equals("simplexIter"))
      return 20;
    return -1;
  } 
  
  /**
   * Maps double-parameter names to codes between 0 and 61, and recognises every name that the
   * setParameter overloads accept for MSK_DPAR keys, among others.
   */
  private static int string_to_dparam_value(String s) {
    if (s.equals("dataTolCjLarge"))
      return 13;
    if (s.equals("dataTolCHuge"))
      return 12;
    if (s.equals("dataTolAijLarge"))
      return 9;
    if (s.equals("dataTolAijHuge"))
      return 8;
    if (s.equals("dataSymMatTol"))
      return 5;
    if (s.equals("dataSymMatTolLarge"))
      return 7;
    if (s.equals("dataSymMatTolHuge"))
      return 6;
    if (s.equals("dataTolBoundInf"))
      return 10;
    if (s.equals("dataTolBoundWrn"))
      return 11;
    if (s.equals("dataTolQij"))
      return 14;
    if (s.equals("dataTolX"))
      return 15;
    if (s.equals("semidefiniteTolApprox"))
      return 57;
    if (s.equals("optimizerMaxTime"))
      return 49;
    if (s.equals("optimizerMaxTicks"))
      return 48;
    if (s.equals("lowerObjCut"))
      return 38;
    if (s.equals("upperObjCut"))
      return 60;
    if (s.equals("upperObjCutFiniteTrh"))
      return 61;
    if (s.equals("lowerObjCutFiniteTrh"))
      return 39;
    if (s.equals("intpntTolRelGap"))
      return 35;
    if (s.equals("intpntTolStepSize"))
      return 37;
    if (s.equals("simLuTolRelPiv"))
      return 58;
    if (s.equals("intpntTolRelStep"))
      return 36;
    if (s.equals("intpntTolPath"))
      return 32;
    if (s.equals("intpntTolPfeas"))
      return 33;
    if (s.equals("intpntTolDfeas"))
      return 28;
    if (s.equals("intpntTolMuRed"))
      return 31;
    if (s.equals("intpntTolInfeas"))
      return 30;
    if (s.equals("intpntCoTolRelGap"))
      return 21;
    if (s.equals("intpntCoTolPfeas"))
      return 20;
    if (s.equals("intpntCoTolDfeas"))
      return 16;
    if (s.equals("intpntCoTolMuRed"))
      return 18;
    if (s.equals("intpntCoTolNearRel"))
      return 19;
    if (s.equals("intpntCoTolInfeas"))
      return 17;
    if (s.equals("intpntQoTolRelGap"))
      return 27;
    if (s.equals("intpntQoTolPfeas"))
      return 26;
    if (s.equals("intpntQoTolDfeas"))
      return 22;
    if (s.equals("intpntQoTolMuRed"))
      return 24;
    if (s.equals("intpntQoTolNearRel"))
      return 25;
    if (s.equals("intpntQoTolInfeas"))
      return 23;
    if (s.equals("intpntTolPsafe"))
      return 34;
    if (s.equals("intpntTolDsafe"))
      return 29;
    if (s.equals("mioMaxTime"))
      return 41;
    if (s.equals("mioRelGapConst"))
      return 42;
    if (s.equals("mioTolRelGap"))
      return 47;
    if (s.equals("mioTolAbsGap"))
      return 43;
    if (s.equals("mioTolAbsRelaxInt"))
      return 44;
    if (s.equals("mioDjcMaxBigm"))
      return 40;
    if (s.equals("basisTolX"))
      return 3;
    if (s.equals("basisTolS"))
      return 2;
    if (s.equals("basisRelTolS"))
      return 1;
    if (s.equals("presolveTolX"))
      return 55;
    if (s.equals("presolveTolPrimalInfeasPerturbation"))
      return 52;
    if (s.equals("presolveTolS"))
      return 54;
    if (s.equals("presolveTolAij"))
      return 51;
    if (s.equals("presolveTolAbsLindep"))
      return 50;
    if (s.equals("presolveTolRelLindep"))
      return 53;
    if (s.equals("simplexAbsTolPiv"))
      return 59;
    if (s.equals("mioTolFeas"))
      return 45;
    // "anaSolInfeasTol" is the only name in this table that returns 0.
    if (s.equals("anaSolInfeasTol"))
      return 0;
    if (s.equals("checkConvexityRelTol"))
      return 4;
    if (s.equals("qcqoReformulateRelDropTol"))
      return 56;
    if (s.equals("mioTolRelDualBoundImprovement"))
      return 46;
    return -1;
  } 
  
  /**
   * Maps "pts" to 0 and "pton" to 1.
   */
  private static int string_to_feature_value(String s) {
    if (s.equals("pts"))
      return 0;
    if (s.equals("pton"))
      return 1;
    return -1;
  }
  /**
   * Maps names to codes between 0 and 110; any name not listed gives -1.
   */
  private static int string_to_dinfitem_value(String s) {
    if (s.equals("anaProScalarizedConstraintMatrixDensity"))
      return 0;
    if (s.equals("biTime"))
      return 6;
    if (s.equals("biPrimalTime"))
      return 5;
    if (s.equals("biDualTime"))
      return 4;
    if (s.equals("biCleanTime"))
      return 3;
    if (s.equals("biCleanPrimalTime"))
      return 2;
    if (s.equals("biCleanDualTime"))
      return 1;
    if (s.equals("intpntTime"))
      return 14;
    if (s.equals("intpntOrderTime"))
      return 11;
    if (s.equals("intpntPrimalObj"))
      return 13;
    if (s.equals("intpntDualObj"))
      return 8;
    if (s.equals("intpntPrimalFeas"))
      return 12;
    if (s.equals("intpntDualFeas"))
      return 7;
    if (s.equals("intpntOptStatus"))
      return 10;
    if (s.equals("simTime"))
      return 61;
    if (s.equals("simPrimalTime"))
      return 60;
    if (s.equals("simDualTime"))
      return 57;
    if (s.equals("simObj"))
      return 59;
    if (s.equals("simFeas"))
      return 58;
    if (s.equals("mioTime"))
      return 42;
    if (s.equals("mioRootPresolveTime"))
      return 38;
    if (s.equals("mioRootOptimizerTime"))
      return 37;
    if (s.equals("mioRootTime"))
      return 39;
    if (s.equals("toConicTime"))
      return 109;
    if (s.equals("mioConstructSolutionObj"))
      return 19;
    if (s.equals("mioInitialFeasibleSolutionObj"))
      return 25;
    if (s.equals("mioObjInt"))
      return 32;
    if (s.equals("mioObjBound"))
      return 31;
    if (s.equals("mioObjRelGap"))
      return 33;
    if (s.equals("mioObjAbsGap"))
      return 30;
    if (s.equals("mioUserObjCut"))
      return 43;
    if (s.equals("mioCmirSeparationTime"))
      return 18;
    if (s.equals("mioCliqueSeparationTime"))
      return 16;
    if (s.equals("mioKnapsackCoverSeparationTime"))
      return 27;
    if (s.equals("mioGmiSeparationTime"))
      return 22;
    if (s.equals("mioImpliedBoundSeparationTime"))
      return 24;
    if (s.equals("mioLiproSeparationTime"))
      return 29;
    if (s.equals("mioRootCutSeparationTime"))
      return 36;
    if (s.equals("mioCmirSelectionTime"))
      return 17;
    if (s.equals("mioCliqueSelectionTime"))
      return 15;
    if (s.equals("mioKnapsackCoverSelectionTime"))
      return 26;
    if (s.equals("mioGmiSelectionTime"))
      return 21;
    if (s.equals("mioImpliedBoundSelectionTime"))
      return 23;
    if (s.equals("mioLiproSelectionTime"))
      return 28;
    if (s.equals("mioRootCutSelectionTime"))
      return 35;
    if (s.equals("mioProbingTime"))
      return 34;
    if (s.equals("mioSymmetryDetectionTime"))
      return 40;
    if (s.equals("optimizerTime"))
      return 45;
    if (s.equals("optimizerTicks"))
      return 44;
    if (s.equals("presolveTime"))
      return 48;
    if (s.equals("mioSymmetryFactor"))
      return 41;
    if (s.equals("mioDualBoundAfterPresolve"))
      return 20;
    if (s.equals("presolveEliTime"))
      return 46;
    if (s.equals("presolveLindepTime"))
      return 47;
    if (s.equals("readDataTime"))
      return 55;
    if (s.equals("writeDataTime"))
      return 110;
    if (s.equals("solItrPrimalObj"))
      return 103;
    if (s.equals("solItrPviolcon"))
      return 106;
    if (s.equals("solItrPviolvar"))
      return 108;
    if (s.equals("solItrPviolbarvar"))
      return 105;
    if (s.equals("solItrPviolcones"))
      return 107;
    if (s.equals("solItrPviolacc"))
      return 104;
    if (s.equals("solItrDualObj"))
      return 87;
    if (s.equals("solItrDviolcon"))
      return 90;
    if (s.equals("solItrDviolvar"))
      return 92;
    if (s.equals("solItrDviolbarvar"))
      return 89;
    if (s.equals("solItrDviolcones"))
      return 91;
    if (s.equals("solItrDviolacc"))
      return 88;
    if (s.equals("solItrNrmXc"))
      return 100;
    if (s.equals("solItrNrmXx"))
      return 101;
    if (s.equals("solItrNrmBarx"))
      return 94;
    if (s.equals("solItrNrmY"))
      return 102;
    if (s.equals("solItrNrmSlc"))
      return 95;
    if (s.equals("solItrNrmSuc"))
      return 98;
    if (s.equals("solItrNrmSlx"))
      return 96;
    if (s.equals("solItrNrmSux"))
      return 99;
    if (s.equals("solItrNrmSnx"))
      return 97;
    if (s.equals("solItrNrmBars"))
      return 93;
    if (s.equals("solBasPrimalObj"))
      return 73;
    if (s.equals("solBasPviolcon"))
      return 74;
    if (s.equals("solBasPviolvar"))
      return 75;
    if (s.equals("solBasDualObj"))
      return 62;
    if (s.equals("solBasDviolcon"))
      return 63;
    if (s.equals("solBasDviolvar"))
      return 64;
    if (s.equals("solBasNrmXc"))
      return 70;
    if (s.equals("solBasNrmXx"))
      return 71;
    if (s.equals("solBasNrmBarx"))
      return 65;
    if (s.equals("solBasNrmY"))
      return 72;
    if (s.equals("solBasNrmSlc"))
      return 66;
    if (s.equals("solBasNrmSuc"))
      return 68;
    if (s.equals("solBasNrmSlx"))
      return 67;
    if (s.equals("solBasNrmSux"))
      return 69;
    if (s.equals("solItgPrimalObj"))
      return 79;
    if (s.equals("solItgPviolcon"))
      return 82;
    if (s.equals("solItgPviolvar"))
      return 86;
    if (s.equals("solItgPviolbarvar"))
      return 81;
    if (s.equals("solItgPviolcones"))
      return 83;
    if (s.equals("solItgPviolacc"))
      return 80;
    if (s.equals("solItgPviolitg"))
      return 85;
    if (s.equals("solItgPvioldjc"))
      return 84;
    if (s.equals("solItgNrmXc"))
      return 77;
    if (s.equals("solItgNrmXx"))
      return 78;
    if (s.equals("solItgNrmBarx"))
      return 76;
    if (s.equals("presolveTotalPrimalPerturbation"))
      return 49;
    if (s.equals("intpntFactorNumFlops"))
      return 9;
    if (s.equals("qcqoReformulateTime"))
      return 52;
    if (s.equals("qcqoReformulateMaxPerturbation"))
      return 51;
    if (s.equals("qcqoReformulateWorstCholeskyDiagScaling"))
      return 54;
    if (s.equals("qcqoReformulateWorstCholeskyColumnScaling"))
      return 53;
    if (s.equals("primalRepairPenaltyObj"))
      return 50;
    if (s.equals("remoteTime"))
      return 56;
    return -1;
  }

  /**
   * Maps four format words to 0 through 3. "task" gives 2 here, while string_to_dataformat_value
   * gives it 5.
   */
  private static int string_to_solformat_value(String s) {
    if (s.equals("extension"))
      return 0;
    if (s.equals("b"))
      return 1;
    if (s.equals("task"))
      return 2;
    if (s.equals("jsonTask"))
      return 3;
    return -1;
  }

  /**
   * Maps nine format words to 0 through 8; "extension" gives 0, as it does in the table above.
   */
  private static int string_to_dataformat_value(String s) {
    if (s.equals("extension"))
      return 0;
    if (s.equals("mps"))
      return 1;
    if (s.equals("lp"))
      return 2;
    if (s.equals("op"))
      return 3;
    if (s.equals("freeMps"))
      return 4;
    if (s.equals("task"))
      return 5;
    if (s.equals("ptf"))
      return 6;
    if (s.equals("cb"))
      return 7;
    if (s.equals("jsonTask"))
      return 8;
    return -1;
  }

  /**
   * Only "sparse" is known, with code 0.
   */
  private static int string_to_symmattype_value(String s) {
    if (s.equals("sparse"))
      return 0;
    return -1;
  }

  /**
   * Maps "gen", "mps" and "lp" to 0, 1 and 2.
   */
  private static int string_to_nametype_value(String s) {
    if (s.equals("gen"))
      return 0;
    if (s.equals("mps"))
      return 1;
    if (s.equals("lp"))
      return 2;
    return -1;
  }

  /**
   * Maps thirteen domain words, "r" through "svecPsdCone", to 0 through 12.
   */
  private static int string_to_domaintype_value(String s) {
    if (s.equals("r"))
      return 0;
    if (s.equals("rzero"))
      return 1;
    if (s.equals("rplus"))
      return 2;
    if (s.equals("rminus"))
      return 3;
    if (s.equals("quadraticCone"))
      return 4;
    if (s.equals("rquadraticCone"))
      return 5;
    if (s.equals("primalExpCone"))
      return 6;
    if (s.equals("dualExpCone"))
      return 7;
    if (s.equals("primalPowerCone"))
      return 8;
    if (s.equals("dualPowerCone"))
      return 9;
    if (s.equals("primalGeoMeanCone"))
      return 10;
    if (s.equals("dualGeoMeanCone"))
      return 11;
    if (s.equals("svecPsdCone"))
      return 12;
    return -1;
  }

  /**
   * Maps seven cone words, "quad" through "zero", to 0 through 6.
   */
  private static int string_to_conetype_value(String s) {
    if (s.equals("quad"))
      return 0;
    if (s.equals("rquad"))
      return 1;
    if (s.equals("pexp"))
      return 2;
    if (s.equals("dexp"))
      return 3;
    if (s.equals("ppow"))
      return 4;
    if (s.equals("dpow"))
      return 5;
    if (s.equals("zero"))
      return 6;
    return -1;
  }

  /**
   * Called for remoteUseCompression; "none", "free", "gzip" and "zstd" give 0 through 3.
   */
  private static int string_to_compresstype_value(String s) {
    if (s.equals("none"))
      return 0;
    if (s.equals("free"))
      return 1;
    if (s.equals("gzip"))
      return 2;
    if (s.equals("zstd"))
      return 3;
    return -1;
  }

  /**
   * Maps callback event names to codes between 0 and 93; listing order does not follow code order.
   */
  private static int string_to_callbackcode_value(String s) {
    if (s.equals("beginRootCutgen"))
      return 21;
    if (s.equals("imRootCutgen"))
      return 75;
    if (s.equals("endRootCutgen"))
      return 50;
    if (s.equals("beginSolveRootRelax"))
      return 24;
    if (s.equals("endSolveRootRelax"))
      return 53;
    if (s.equals("beginOptimizer"))
      return 11;
    if (s.equals("endOptimizer"))
      return 40;
    if (s.equals("beginPresolve"))
      return 12;
    if (s.equals("updatePresolve"))
      return 88;
    if (s.equals("imPresolve"))
      return 69;
    if (s.equals("endPresolve"))
      return 41;
    if (s.equals("beginIntpnt"))
      return 8;
    if (s.equals("intpnt"))
      return 78;
    if (s.equals("imIntpnt"))
      return 61;
    if (s.equals("endIntpnt"))
      return 37;
    if (s.equals("beginConic"))
      return 1;
    if (s.equals("conic"))
      return 27;
    if (s.equals("imConic"))
      return 57;
    if (s.equals("endConic"))
      return 30;
    if (s.equals("primalSimplex"))
      return 80;
    if (s.equals("dualSimplex"))
      return 28;
    if (s.equals("beginBi"))
      return 0;
    if (s.equals("imBi"))
      return 56;
    if (s.equals("endBi"))
      return 29;
    if (s.equals("beginPrimalBi"))
      return 13;
    if (s.equals("imPrimalBi"))
      return 70;
    if (s.equals("updatePrimalBi"))
      return 89;
    if (s.equals("endPrimalBi"))
      return 42;
    if (s.equals("beginDualBi"))
      return 2;
    if (s.equals("imDualBi"))
      return 58;
    if (s.equals("updateDualBi"))
      return 85;
    if (s.equals("endDualBi"))
      return 31;
    if (s.equals("beginSimplexBi"))
      return 23;
    if (s.equals("imSimplexBi"))
      return 77;
    if (s.equals("beginPrimalSimplexBi"))
      return 18;
    if (s.equals("updatePrimalSimplexBi"))
      return 91;
    if (s.equals("endPrimalSimplexBi"))
      return 47;
    if (s.equals("beginDualSimplexBi"))
      return 6;
    if (s.equals("updateDualSimplexBi"))
      return 87;
    if (s.equals("endDualSimplexBi"))
      return 35;
    if (s.equals("endSimplexBi"))
      return 52;
    if (s.equals("beginMio"))
      return 10;
    if (s.equals("imMio"))
      return 64;
    if (s.equals("newIntMio"))
      return 79;
    if (s.equals("endMio"))
      return 39;
    if (s.equals("restartMio"))
      return 83;
    if (s.equals("beginSimplex"))
      return 22;
    if (s.equals("imSimplex"))
      return 76;
    if (s.equals("updateSimplex"))
      return 92;
    if (s.equals("beginDualSimplex"))
      return 5;
    if (s.equals("imDualSimplex"))
      return 60;
    if (s.equals("updateDualSimplex"))
      return 86;
    if (s.equals("endDualSimplex"))
      return 34;
    if (s.equals("beginPrimalSimplex"))
      return 17;
    if (s.equals("imPrimalSimplex"))
      return 72;
    if (s.equals("updatePrimalSimplex"))
      return 90;
    if (s.equals("endPrimalSimplex"))
      return 46;
    if (s.equals("endSimplex"))
      return 51;
    if (s.equals("beginInfeasAna"))
      return 7;
    if (s.equals("endInfeasAna"))
      return 36;
    if (s.equals("imPrimalSensivity"))
      return 71;
    if (s.equals("imDualSensivity"))
      return 59;
    if (s.equals("imMioIntpnt"))
      return 66;
    if (s.equals("imMioPrimalSimplex"))
      return 67;
    if (s.equals("imMioDualSimplex"))
      return 65;
    if (s.equals("beginPrimalSetupBi"))
      return 16;
    if (s.equals("endPrimalSetupBi"))
      return 45;
    if (s.equals("beginDualSetupBi"))
      return 4;
    if (s.equals("endDualSetupBi"))
      return 33;
    if (s.equals("beginPrimalSensitivity"))
      return 15;
    if (s.equals("endPrimalSensitivity"))
      return 44;
    if (s.equals("beginDualSensitivity"))
      return 3;
    if (s.equals("endDualSensitivity"))
      return 32;
    if (s.equals("beginLicenseWait"))
      return 9;
    if (s.equals("endLicenseWait"))
      return 38;
    if (s.equals("imLicenseWait"))
      return 62;
    if (s.equals("beginQcqoReformulate"))
      return 19;
    if (s.equals("endQcqoReformulate"))
      return 48;
    if (s.equals("imQoReformulate"))
      return 73;
    if (s.equals("beginToConic"))
      return 25;
    if (s.equals("endToConic"))
      return 54;
    if (s.equals("beginPrimalRepair"))
      return 14;
    if (s.equals("endPrimalRepair"))
      return 43;
    if (s.equals("beginRead"))
      return 20;
    if (s.equals("imRead"))
      return 74;
    if (s.equals("endRead"))
      return 49;
    if (s.equals("beginWrite"))
      return 26;
    if (s.equals("endWrite"))
      return 55;
    if (s.equals("readOpfSection"))
      return 82;
    if (s.equals("imLu"))
      return 63;
    if (s.equals("imOrder"))
      return 68;
    if (s.equals("readOpf"))
      return 81;
    if (s.equals("writeOpf"))
      return 93;
    if (s.equals("solvingRemote"))
      return 84;
    return -1;
  }

  /**
   * Maps "none", "primal", "dual", "primalDual" and "auto" to 0 through 4.
   */
  private static int string_to_purify_value(String s) {
    if (s.equals("none"))
      return 0;
    if (s.equals("primal"))
      return 1;
    if (s.equals("dual"))
      return 2;
    if (s.equals("primalDual"))
      return 3;
    if (s.equals("auto"))
      return 4;
    return -1;
  }

  /**
   * Shares its first four words with the table above, with the same codes 0 through 3, but has no
   * "auto".
   */
  private static int string_to_intpnthotstart_value(String s) {
    if (s.equals("none"))
      return 0;
    if (s.equals("primal"))
      return 1;
    if (s.equals("dual"))
      return 2;
    if (s.equals("primalDual"))
      return 3;
    return -1;
  }

  /**
   * Called for simHotstart; three words map to 0, 1 and 2.
   */
  private static int string_to_simhotstart_value(String s) {
    if (s.equals("none"))
      return 0;
    if (s.equals("free"))
      return 1;
    if (s.equals("statusKeys"))
      return 2;
    return -1;
  }

  /**
   * Called for simExploitDupvec. "on" and "off" keep the on/off table's codes 1 and 0, and "free"
   * adds 2.
   */
  private static int string_to_simdupvec_value(String s) {
    if (s.equals("on"))
      return 1;
    if (s.equals("off"))
      return 0;
    if (s.equals("free"))
      return 2;
    return -1;
  }

  /**
   * Called for simReformulation. It matches the table above and adds "aggressive" as 3.
   */
  private static int string_to_simreform_value(String s) {
    if (s.equals("on"))
      return 1;
    if (s.equals("off"))
      return 0;
    if (s.equals("free"))
      return 2;
    if (s.equals("aggressive"))
      return 3;
    return -1;
  }

  /**
   * Maps "lo" to 0 and "up" to 1.
   */
  private static int string_to_uplo_value(String s) {
    if (s.equals("lo"))
      return 0;
    if (s.equals("up"))
      return 1;
    return -1;
  }

  /**
   * Maps "no" to 0 and "yes" to 1.
   */
  private static int string_to_transpose_value(String s) {
    if (s.equals("no"))
      return 0;
    if (s.equals("yes"))
      return 1;
    return -1;
  }

  /**
   * Called for simDegen; five words map to 0 through 4.
   */
  private static int string_to_simdegen_value(String s) {
    if (s.equals("none"))
      return 0;
    if (s.equals("free"))
      return 1;
    if (s.equals("aggressive"))
      return 2;
    if (s.equals("moderate"))
      return 3;
    if (s.equals("minimum"))
      return 4;
    return -1;
  }

  /**
   * Same two words and codes as string_to_uplo_value: "lo" gives 0 and "up" gives 1.
   */
  private static int string_to_mark_value(String s) {
    if (s.equals("lo"))
      return 0;
    if (s.equals("up"))
      return 1;
    return -1;
  }

  /**
   * Maps "lo", "up", "fx", "fr" and "ra" to 0 through 4.
   */
  private static int string_to_boundkey_value(String s) {
    if (s.equals("lo"))
      return 0;
    if (s.equals("up"))
      return 1;
    if (s.equals("fx"))
      return 2;
    if (s.equals("fr"))
      return 3;
    if (s.equals("ra"))
      return 4;
    return -1;
  }

  /**
   * Called for intpntBasis; five words map to 0 through 4, each matched exactly as spelled.
   */
  private static int string_to_basindtype_value(String s) {
    if (s.equals("never"))
      return 0;
    if (s.equals("always"))
      return 1;
    if (s.equals("noError"))
      return 2;
    if (s.equals("ifFeasible"))
      return 3;
    if (s.equals("reservered"))
      return 4;
    return -1;
  }

  /**
   * Maps "eng" to 0 and "dan" to 1; any other text gives -1.
   */
  private static int string_to_language_value(String s) {
    if (s.equals("eng"))
      return 0;
    if (s.equals("dan"))
      return 1;
    return -1;
  }
}
