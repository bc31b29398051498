package privelix.fusion;

/**
 * Maps user-facing parameter names to task parameter names and checks int values before they are
 * written. Every branch either returns after one write or throws, so at most one task parameter
 * changes per call. A null name throws NullPointerException at the first equals test, before any
 * check or write.
 */
public class Parameters {

  /**
   * Checks a parameter name and an integer value and passes valid settings
   * on to the model's task; throws ParameterError for unknown names and
   * invalid values.
   */
  static public void setParameter(Model M, String name, int val_) 
  {
    // integer parameters
    if (name.equals("autoUpdateSolInfo")) {
      // This name is recognised, yet an int value is rejected for it whatever the number is. That
      // makes the message say "Invalid value" rather than "Unknown parameter". The task is not
      // touched before the throw. Every other branch that consists of a single throw follows the
      // same rule.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (autoUpdateSolInfo)");
    }
    if (name.equals("removeUnusedSolutions")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (removeUnusedSolutions)");
    }
    if (name.equals("numThreads")) {
      // Each checked branch tests val first and calls task_put_param only when the test passes. A
      // rejected value therefore leaves whatever the task held before in place.
      final int val = val_; 
      // The bound is inclusive, so 0 is accepted and -1 is rejected.
      if (0<=val) {
        {
          // The int declared type of val selects the overload of task_put_param that takes an int,
          // so the IPAR name receives an integer value.
          M.task_put_param("MSK_IPAR_NUM_THREADS", val);
        }
        // Returning here stops the remaining name tests and the final "Unknown parameter" throw
        // from running after a successful write.
        return;
      }

      // This is reached only for negative values, since every value of 0 or more returned above.
      // The message names the parameter so the caller can tell which setting failed.
      throw new privelix.fusion.ParameterError("Invalid value for parameter (numThreads)");
    }
    if (name.equals("mtSpincount")) {
      final int val = val_; 
      // Both bounds are inclusive. 1000000000 is below Integer.MAX_VALUE (2147483647), so the
      // upper limit can actually be reached, while 1000000001 throws.
      if (0<=val && val<=1000000000) {
        {
          M.task_put_param("MSK_IPAR_MT_SPINCOUNT", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mtSpincount)");
    }
    if (name.equals("optimizer")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (optimizer)");
    }
    if (name.equals("biMaxIterations")) {
      final int val = val_; 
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_RESPONSE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logResponse)");
    }
    if (name.equals("logLocalInfo")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (logLocalInfo)");
    }
    if (name.equals("logBi")) {
      final int val = val_; 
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_BI_FREQ", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logBiFreq)");
    }
    if (name.equals("biCleanOptimizer")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (biCleanOptimizer)");
    }
    if (name.equals("intpntStartingPoint")) {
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_OFF_COL_TRH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOffColTrh)");
    }
    if (name.equals("intpntOrderMethod")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOrderMethod)");
    }
    if (name.equals("intpntOrderGpNumSeeds")) {
      final int val = val_; 
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
    }
    if (name.equals("intpntBasis")) {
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
      // The lower bound is -1 rather than 0, so -1 is accepted and -2 throws. There is no upper
      // limit.
      if (-1<=val) {
        {
          M.task_put_param("MSK_IPAR_INTPNT_MAX_NUM_COR", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntMaxNumCor)");
    }
    if (name.equals("presolveUse")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveUse)");
    }
    if (name.equals("presolveLevel")) {
      // This branch has no range check, so every int is written to the task, including negatives
      // and Integer.MIN_VALUE. The other unchecked branches below, both int and double, also pass
      // any value on.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_PRESOLVE_LEVEL", val);
      }
      return;
    }
    if (name.equals("logPresolve")) {
      final int val = val_; 
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_PRESOLVE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logPresolve)");
    }
    if (name.equals("presolveLindepUse")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveLindepUse)");
    }
    if (name.equals("presolveLindepNew")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (presolveLindepNew)");
    }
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
      // This inclusive range is 0 to 100, so 100 is accepted and 101 throws. The dual counterpart
      // below uses the same range.
      if (0<=val && val<=100) {
        {
          M.task_put_param("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
    }
    if (name.equals("simPrimalSelection")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simPrimalSelection)");
    }
    if (name.equals("simDualRestrictSelection")) {
      final int val = val_; 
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_MAX_ITERATIONS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simMaxIterations)");
    }
    if (name.equals("simHotstartLu")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simHotstartLu)");
    }
    if (name.equals("simRefactorFreq")) {
      final int val = val_; 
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
      // The inclusive range is 0 to 32749, so 32749 is accepted and 32750 throws, as does any
      // negative seed.
      if (0<=val && val<=32749) {
        {
          M.task_put_param("MSK_IPAR_SIM_SEED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simSeed)");
    }
    if (name.equals("mioMode")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMode)");
    }
    if (name.equals("logMio")) {
      final int val = val_; 
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_MIO", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logMio)");
    }
    if (name.equals("logMioFreq")) {
      // There is no range check in this branch, so any int, negatives included, reaches the task.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_LOG_MIO_FREQ", val);
      }
      return;
    }
    if (name.equals("mioMaxNumRelaxs")) {
      // There is no range check in this branch, so any int, negatives included, is written.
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_MAX_NUM_ROOT_CUT_ROUNDS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMaxNumRootCutRounds)");
    }
    if (name.equals("mioMaxNumSolutions")) {
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS", val);
      }
      return;
    }
    if (name.equals("mioNodeSelection")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioNodeSelection)");
    }
    if (name.equals("mioVarSelection")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioVarSelection)");
    }
    if (name.equals("mioMinRel")) {
      final int val = val_; 
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_MIN_REL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioMinRel)");
    }
    if (name.equals("mioHeuristicLevel")) {
      // There is no range check in this branch, even though several other level settings are
      // restricted to small ranges. Any int is written.
      final int val = val_; 
      {
        M.task_put_param("MSK_IPAR_MIO_HEURISTIC_LEVEL", val);
      }
      return;
    }
    if (name.equals("mioProbingLevel")) {
      final int val = val_; 
      // Six values pass this check, -1 through 3 inclusive. Both -2 and 4 throw.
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
      // The accepted values run from -1 through 4 inclusive, and 5 throws.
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
      // Accepted values are -1, 0, 1 and 2. The feaspump and variable-bound detection levels below
      // use the same range.
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
    }
    if (name.equals("mioPresolveAggregatorUse")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)");
    }
    if (name.equals("mioNumericalEmphasisLevel")) {
      final int val = val_; 
      // Only 0, 1 and 2 pass this check. Unlike several of the other level settings, -1 throws
      // here.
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
      // Only 0 and 1 are accepted, so 2 and -1 both throw.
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
      // Exactly three values pass this check: -1, 0 and 1.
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
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_VB_DETECTION_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
    }
    if (name.equals("mioBranchDir")) {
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_MIO_SEED", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioSeed)");
    }
    if (name.equals("mioConicOuterApproximation")) {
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
      // The lower limit is 40, not 0, so 40 is accepted and 39 throws. There is no upper limit.
      if (40<=val) {
        {
          M.task_put_param("MSK_IPAR_WRITE_LP_LINE_WIDTH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (writeLpLineWidth)");
    }
    if (name.equals("writeLpFullObj")) {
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_INFEAS_ANA", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logInfeasAna)");
    }
    if (name.equals("licenseWait")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseWait)");
    }
    if (name.equals("licenseSuppressExpireWrns")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseSuppressExpireWrns)");
    }
    if (name.equals("licensePauseTime")) {
      final int val = val_; 
      // The inclusive range is 0 to 1000000, so 1000001 throws.
      if (0<=val && val<=1000000) {
        {
          M.task_put_param("MSK_IPAR_LICENSE_PAUSE_TIME", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (licensePauseTime)");
    }
    if (name.equals("licenseDebug")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (licenseDebug)");
    }
    if (name.equals("log")) {
      final int val = val_; 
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_LOG_ORDER", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (logOrder)");
    }
    if (name.equals("simScaling")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simScaling)");
    }
    if (name.equals("simScalingMethod")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (simScalingMethod)");
    }
    if (name.equals("simPrimalPhaseoneMethod")) {
      final int val = val_; 
      // The inclusive range is 0 to 10, and 11 throws. The dual phase-one method below uses the
      // same range.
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_MAX_NUM_SETBACKS", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simMaxNumSetbacks)");
    }
    if (name.equals("simHotstart")) {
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
      if (0<=val) {
        {
          M.task_put_param("MSK_IPAR_SIM_DUAL_CRASH", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (simDualCrash)");
    }
    if (name.equals("infeasPreferPrimal")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (infeasPreferPrimal)");
    }
    if (name.equals("mioRootRepeatPresolveLevel")) {
      final int val = val_; 
      // This accepts -1, 0 and 1, the same three values as the cut selection level.
      if (-1<=val && val<=1) {
        {
          M.task_put_param("MSK_IPAR_MIO_ROOT_REPEAT_PRESOLVE_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
    }
    if (name.equals("mioCutCmir")) {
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
      // There is no range check in this branch, so any int is written, including negatives.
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
      // Like intpntMaxNumCor, this accepts -1 and anything above it, so -2 is the largest value
      // that throws.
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
      if (-1<=val && val<=2) {
        {
          M.task_put_param("MSK_IPAR_MIO_FEASPUMP_LEVEL", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
    }
    if (name.equals("remoteUseCompression")) {
      throw new privelix.fusion.ParameterError("Invalid value for parameter (remoteUseCompression)");
    }

    // double parameters
    if (name.equals("optimizerMaxTime")) {
      // Widening int to double is exact for every int, since a double carries a 53-bit significand
      // and an int needs at most 31 bits plus a sign. Declaring val as double selects the overload
      // of task_put_param that takes a double, so the DPAR name receives a floating-point value.
      // There is no range check, so negative ints are passed on unchanged.
      final double val = val_; 
      {
        // The user-facing name and the task name are paired only by this branch. Renaming either
        // side means editing both the equals test and this literal.
        M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TIME", val);
      }
      return;
    }
    if (name.equals("optimizerMaxTicks")) {
      final double val = val_; 
      {
        M.task_put_param("MSK_DPAR_OPTIMIZER_MAX_TICKS", val);
      }
      return;
    }
    if (name.equals("lowerObjCut")) {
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
      // Because val always holds a whole number here, the lower bound of 1.0e-14 works as "at
      // least 1". For example, 0 becomes 0.0, which is below 1.0e-14 and is rejected, while 1
      // becomes 1.0 and is accepted.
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
      // With whole-number input, only 0 and 1 pass this inclusive range. For example, 2 widens to
      // 2.0, which exceeds 1.0 and is rejected. The other names checked against 0.0 to 1.0 below
      // behave the same way.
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
      // The argument arrives as an int and is widened to a whole-number double, and no integer
      // lies in the range 1.0e-6 to 0.999999: 0 falls below it and 1 lies above it. Every call
      // with this name therefore throws.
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
      // No integer lies in the range 0.0001 to 0.999999: 0 is below it and 1 is above it. Every
      // call with this name therefore throws, whatever int is given.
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
      // The upper bound of 0.9999 is below 1, so 0 is the only int this branch accepts. Any
      // positive value throws, and so does any negative one.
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
      // The lower bound here is 1.0, so 1 is accepted and 0 throws. Every larger int passes.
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
      // Because the input is a whole number, the bound of 0.0001 means 1 is the smallest value
      // accepted, and 0 throws. The dsafe branch below behaves the same way.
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
      if (0.0001<=val) {
        {
          M.task_put_param("MSK_DPAR_INTPNT_TOL_DSAFE", val);
        }
        return;
      }

      throw new privelix.fusion.ParameterError("Invalid value for parameter (intpntTolDsafe)");
    }
    if (name.equals("mioMaxTime")) {
      // The int value is widened exactly to double, the same as for the other double parameters.
      final double val = val_; 
      {
        // There is no range check here, so every int, including a negative one, is written as a
        // double.
        M.task_put_param("MSK_DPAR_MIO_MAX_TIME", val);
      }
      return;
    }
    if (name.equals("mioRelGapConst")) {
      final double val = val_; 
      // For int input the bound of 1.0e-15 acts as "at least 1", so 0 throws and 1 is accepted.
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
      // A bound of 0.0 accepts 0 and every positive int. Only negative values throw.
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
      // For int input the bound of 1.0e-9 acts as "at least 1", so 0 throws and 1 is accepted.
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
      // For int input the bound of 1.0e-15 acts as "at least 1", so 0 throws and 1 is accepted.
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
      // For int input the bound of 1.0e-12 acts as "at least 1", so 0 throws and 1 is accepted.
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
      // The accepted range is 1.0e-9 to 1.0e-3, and no whole number falls inside it: 0 is too
      // small and 1 is too large. Every call with this name therefore throws.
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
      // Only 0 and 1 pass this inclusive range when the value comes from an int.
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
      // The names from here on are recognised, but an int value is always rejected for them. The
      // message therefore names the parameter instead of reporting it as unknown.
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
    // This is reached only when no branch above matched. String.equals compares case-sensitively,
    // so a name such as "NumThreads" ends here rather than in the numThreads branch.
    throw new privelix.fusion.ParameterError("Unknown parameter");
  }
}
