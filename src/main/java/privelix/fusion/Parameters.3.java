package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Sets model parameters by name, checking each value before it is passed on to the task.
 */
public class Parameters {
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
        
        // Names are matched by exact, case-sensitive String.equals, in the order the branches
        // appear. The first match wins, so a name listed twice would only ever reach its first
        // branch. A null name throws NullPointerException at this first comparison, before any
        // parameter is touched. A name that matches nothing falls through to the final "Unknown
        // parameter" error. Each call sets at most one task parameter, and only after its value
        // has passed conversion and the range check.
        if ( name.equals("autoUpdateSolInfo") )
        {
          // The string_to_*_value helpers turn a symbolic value into the integer code the task
          // expects. This method treats any negative result as a value it does not recognise. The
          // task receives the converted code, never the original string.
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (autoUpdateSolInfo)");
           
          // The MSK_IPAR_ prefix matches the int overload of task_put_param used here. Every
          // branch pairs an IPAR name with an int, a DPAR name with a double and an SPAR name with
          // a String.
          model.task_put_param ("MSK_IPAR_AUTO_UPDATE_SOL_INFO",v);

        } 
        else
        
        if ( name.equals("removeUnusedSolutions") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (removeUnusedSolutions)");
           
          model.task_put_param ("MSK_IPAR_REMOVE_UNUSED_SOLUTIONS",v);

        } 
        else
        
        if ( name.equals("numThreads") )
        {
          try {
            // A failed conversion is rethrown as ParameterError with the same message as a failed
            // range check. A caller therefore sees one error type, and "abc" cannot be told apart
            // from "-5" by the message.
            int v = Tools.toInt(value);
             
            // The test reads 0 > v, which is the same as v < 0. Zero is accepted, and only
            // negative counts are rejected.
            if (0 > v) throw new ParameterError("Invalid value for parameter (numThreads)");
             
            model.task_put_param ("MSK_IPAR_NUM_THREADS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (numThreads)"); }

        } 
        else
        
        if ( name.equals("mtSpincount") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The upper bound 1000000000 is inclusive, so 1000000000 passes and 1000000001 fails.
            // Negative values fail too.
            if (0 > v || v > 1000000000) throw new ParameterError("Invalid value for parameter (mtSpincount)");
             
            model.task_put_param ("MSK_IPAR_MT_SPINCOUNT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mtSpincount)"); }

        } 
        else
        
        if ( name.equals("optimizer") )
        {
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (optimizer)");
           
          model.task_put_param ("MSK_IPAR_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("biMaxIterations") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (biMaxIterations)");
             
            model.task_put_param ("MSK_IPAR_BI_MAX_ITERATIONS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (biMaxIterations)"); }

        } 
        else
        
        if ( name.equals("licenseTrhExpiryWrn") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)");
             
            model.task_put_param ("MSK_IPAR_LICENSE_TRH_EXPIRY_WRN",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (licenseTrhExpiryWrn)"); }

        } 
        else
        
        if ( name.equals("logCutSecondOpt") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logCutSecondOpt)");
             
            model.task_put_param ("MSK_IPAR_LOG_CUT_SECOND_OPT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logCutSecondOpt)"); }

        } 
        else
        
        if ( name.equals("logResponse") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logResponse)");
             
            model.task_put_param ("MSK_IPAR_LOG_RESPONSE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logResponse)"); }

        } 
        else
        
        if ( name.equals("logLocalInfo") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (logLocalInfo)");
           
          model.task_put_param ("MSK_IPAR_LOG_LOCAL_INFO",v);

        } 
        else
        
        if ( name.equals("logBi") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logBi)");
             
            model.task_put_param ("MSK_IPAR_LOG_BI",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logBi)"); }

        } 
        else
        
        if ( name.equals("logBiFreq") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logBiFreq)");
             
            model.task_put_param ("MSK_IPAR_LOG_BI_FREQ",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logBiFreq)"); }

        } 
        else
        
        if ( name.equals("biCleanOptimizer") )
        {
          // This uses the same converter as optimizer, so both accept exactly the same set of
          // names.
          int v = string_to_optimizertype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (biCleanOptimizer)");
           
          model.task_put_param ("MSK_IPAR_BI_CLEAN_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("intpntStartingPoint") )
        {
          int v = string_to_startpointtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntStartingPoint)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_STARTING_POINT",v);

        } 
        else
        
        if ( name.equals("intpntDiffStep") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntDiffStep)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_DIFF_STEP",v);

        } 
        else
        
        if ( name.equals("intpntScaling") )
        {
          int v = string_to_scalingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntScaling)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_SCALING",v);

        } 
        else
        
        if ( name.equals("intpntSolveForm") )
        {
          int v = string_to_solveform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntSolveForm)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_SOLVE_FORM",v);

        } 
        else
        
        if ( name.equals("logIntpnt") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logIntpnt)");
             
            model.task_put_param ("MSK_IPAR_LOG_INTPNT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logIntpnt)"); }

        } 
        else
        
        if ( name.equals("intpntMaxIterations") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntMaxIterations)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_MAX_ITERATIONS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntMaxIterations)"); }

        } 
        else
        
        if ( name.equals("intpntOffColTrh") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntOffColTrh)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_OFF_COL_TRH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntOffColTrh)"); }

        } 
        else
        
        if ( name.equals("intpntOrderMethod") )
        {
          int v = string_to_orderingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntOrderMethod)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_ORDER_METHOD",v);

        } 
        else
        
        if ( name.equals("intpntOrderGpNumSeeds") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_ORDER_GP_NUM_SEEDS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntOrderGpNumSeeds)"); }

        } 
        else
        
        if ( name.equals("intpntBasis") )
        {
          int v = string_to_basindtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntBasis)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_BASIS",v);

        } 
        else
        
        if ( name.equals("biIgnoreMaxIter") )
        {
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
             
            // The lower bound is -1, not 0, so -1 is accepted while -2 is rejected. There is no
            // upper bound.
            if (-1 > v) throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)");
             
            model.task_put_param ("MSK_IPAR_INTPNT_MAX_NUM_COR",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntMaxNumCor)"); }

        } 
        else
        
        if ( name.equals("presolveUse") )
        {
          int v = string_to_presolvemode_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (presolveUse)");
           
          model.task_put_param ("MSK_IPAR_PRESOLVE_USE",v);

        } 
        else
        
        if ( name.equals("presolveLevel") )
        {
          try {
            // No range check is applied, so any int that converts, including negative values,
            // reaches the task. Only conversion failure raises ParameterError.
            model.task_put_param ("MSK_IPAR_PRESOLVE_LEVEL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLevel)"); }

        } 
        else
        
        if ( name.equals("logPresolve") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (logPresolve)");
             
            model.task_put_param ("MSK_IPAR_LOG_PRESOLVE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logPresolve)"); }

        } 
        else
        
        if ( name.equals("presolveLindepUse") )
        {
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
            // As with presolveLevel, the converted int is passed without a bound check. A negative
            // pass count is not stopped here.
            model.task_put_param ("MSK_IPAR_PRESOLVE_MAX_NUM_PASS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveMaxNumPass)"); }

        } 
        else
        
        if ( name.equals("presolveEliminatorMaxNumTries") )
        {
          try {
            model.task_put_param ("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_NUM_TRIES",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxNumTries)"); }

        } 
        else
        
        if ( name.equals("presolveEliminatorMaxFill") )
        {
          try {
            model.task_put_param ("MSK_IPAR_PRESOLVE_ELIMINATOR_MAX_FILL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveEliminatorMaxFill)"); }

        } 
        else
        
        if ( name.equals("simPrimalCrash") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (simPrimalCrash)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_CRASH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalCrash)"); }

        } 
        else
        
        if ( name.equals("logSim") )
        {
          try {
            int v = Tools.toInt(value);
             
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
             
            // The accepted range is 0..100 inclusive, and simDualRestrictSelection uses the same
            // window. For example, 101 is rejected.
            if (0 > v || v > 100) throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_RESTRICT_SELECTION",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalRestrictSelection)"); }

        } 
        else
        
        if ( name.equals("simPrimalSelection") )
        {
          int v = string_to_simseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simPrimalSelection)");
           
          model.task_put_param ("MSK_IPAR_SIM_PRIMAL_SELECTION",v);

        } 
        else
        
        if ( name.equals("simDualRestrictSelection") )
        {
          try {
            int v = Tools.toInt(value);
             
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
             
            // The accepted range is 0..32749 inclusive. For example, 32749 passes and 32750 is
            // rejected.
            if (0 > v || v > 32749) throw new ParameterError("Invalid value for parameter (simSeed)");
             
            model.task_put_param ("MSK_IPAR_SIM_SEED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simSeed)"); }

        } 
        else
        
        if ( name.equals("mioMode") )
        {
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
            // The converted value is passed unchecked, unlike logMio just above, which rejects
            // negatives.
            model.task_put_param ("MSK_IPAR_LOG_MIO_FREQ",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (logMioFreq)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumRelaxs") )
        {
          try {
            // Neither this limit nor the branch limit below is range-checked, so -1 and other
            // negative numbers are forwarded as given.
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_RELAXS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumRelaxs)"); }

        } 
        else
        
        if ( name.equals("mioMaxNumBranches") )
        {
          try {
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
            // The converted value is passed unchecked, so zero and negative limits are not
            // rejected here.
            model.task_put_param ("MSK_IPAR_MIO_MAX_NUM_SOLUTIONS",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxNumSolutions)"); }

        } 
        else
        
        if ( name.equals("mioNodeSelection") )
        {
          int v = string_to_mionodeseltype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioNodeSelection)");
           
          model.task_put_param ("MSK_IPAR_MIO_NODE_SELECTION",v);

        } 
        else
        
        if ( name.equals("mioVarSelection") )
        {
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
            // Unlike the other MIO level parameters, this one has no -1..n window. Every int that
            // converts is forwarded.
            model.task_put_param ("MSK_IPAR_MIO_HEURISTIC_LEVEL",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioHeuristicLevel)"); }

        } 
        else
        
        if ( name.equals("mioProbingLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The window is -1..3 inclusive, which accepts five values: -1, 0, 1, 2 and 3. Both 4
            // and -2 are rejected.
            if (-1 > v || v > 3) throw new ParameterError("Invalid value for parameter (mioProbingLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_PROBING_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioProbingLevel)"); }

        } 
        else
        
        if ( name.equals("mioSymmetryLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The window is -1..4 inclusive, so 5 is the first rejected value above it.
            if (-1 > v || v > 4) throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_SYMMETRY_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioSymmetryLevel)"); }

        } 
        else
        
        if ( name.equals("mioDualRayAnalysisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The window is -1..2 inclusive. The same window applies to mioVbDetectionLevel and
            // mioFeaspumpLevel.
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_DUAL_RAY_ANALYSIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioDualRayAnalysisLevel)"); }

        } 
        else
        
        if ( name.equals("mioPresolveAggregatorUse") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPresolveAggregatorUse)");
           
          model.task_put_param ("MSK_IPAR_MIO_PRESOLVE_AGGREGATOR_USE",v);

        } 
        else
        
        if ( name.equals("mioNumericalEmphasisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The window is 0..2 inclusive. Unlike most of the MIO levels, -1 is rejected here.
            if (0 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_NUMERICAL_EMPHASIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioNumericalEmphasisLevel)"); }

        } 
        else
        
        if ( name.equals("mioMemoryEmphasisLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // Only 0 and 1 are accepted.
            if (0 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_MEMORY_EMPHASIS_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMemoryEmphasisLevel)"); }

        } 
        else
        
        if ( name.equals("mioCutSelectionLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The window is -1..1 inclusive, so only -1, 0 and 1 are accepted.
            if (-1 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_CUT_SELECTION_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioCutSelectionLevel)"); }

        } 
        else
        
        if ( name.equals("mioVbDetectionLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_VB_DETECTION_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioVbDetectionLevel)"); }

        } 
        else
        
        if ( name.equals("mioBranchDir") )
        {
          int v = string_to_branchdir_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioBranchDir)");
           
          model.task_put_param ("MSK_IPAR_MIO_BRANCH_DIR",v);

        } 
        else
        
        if ( name.equals("mioRootOptimizer") )
        {
          // This uses the same converter as optimizer and biCleanOptimizer. mioNodeOptimizer below
          // does the same.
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
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPerspectiveReformulate)");
           
          model.task_put_param ("MSK_IPAR_MIO_PERSPECTIVE_REFORMULATE",v);

        } 
        else
        
        if ( name.equals("mioPropagateObjectiveConstraint") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioPropagateObjectiveConstraint)");
           
          model.task_put_param ("MSK_IPAR_MIO_PROPAGATE_OBJECTIVE_CONSTRAINT",v);

        } 
        else
        
        if ( name.equals("mioSeed") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (mioSeed)");
             
            model.task_put_param ("MSK_IPAR_MIO_SEED",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioSeed)"); }

        } 
        else
        
        if ( name.equals("mioConicOuterApproximation") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioConicOuterApproximation)");
           
          model.task_put_param ("MSK_IPAR_MIO_CONIC_OUTER_APPROXIMATION",v);

        } 
        else
        
        if ( name.equals("mioQcqoReformulationMethod") )
        {
          int v = string_to_miqcqoreformmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioQcqoReformulationMethod)");
           
          model.task_put_param ("MSK_IPAR_MIO_QCQO_REFORMULATION_METHOD",v);

        } 
        else
        
        if ( name.equals("mioDataPermutationMethod") )
        {
          int v = string_to_miodatapermmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (mioDataPermutationMethod)");
           
          model.task_put_param ("MSK_IPAR_MIO_DATA_PERMUTATION_METHOD",v);

        } 
        else
        
        if ( name.equals("writeLpLineWidth") )
        {
          try {
            int v = Tools.toInt(value);
             
            // This is the only integer branch with a lower bound above 0. Widths from 40 up are
            // accepted with no upper limit, so 39 fails and 10000 passes.
            if (40 > v) throw new ParameterError("Invalid value for parameter (writeLpLineWidth)");
             
            model.task_put_param ("MSK_IPAR_WRITE_LP_LINE_WIDTH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (writeLpLineWidth)"); }

        } 
        else
        
        if ( name.equals("writeLpFullObj") )
        {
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
             
            // The accepted range is 0..1000000 inclusive, so 1000001 is rejected.
            if (0 > v || v > 1000000) throw new ParameterError("Invalid value for parameter (licensePauseTime)");
             
            model.task_put_param ("MSK_IPAR_LICENSE_PAUSE_TIME",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (licensePauseTime)"); }

        } 
        else
        
        if ( name.equals("licenseDebug") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (licenseDebug)");
           
          model.task_put_param ("MSK_IPAR_LICENSE_DEBUG",v);

        } 
        else
        
        if ( name.equals("log") )
        {
          try {
            int v = Tools.toInt(value);
             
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
          // This shares its converter with intpntScaling, so the two accept the same names.
          int v = string_to_scalingtype_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simScaling)");
           
          model.task_put_param ("MSK_IPAR_SIM_SCALING",v);

        } 
        else
        
        if ( name.equals("simScalingMethod") )
        {
          // This uses a different converter from simScaling just above, so the two accept
          // different sets of names.
          int v = string_to_scalingmethod_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simScalingMethod)");
           
          model.task_put_param ("MSK_IPAR_SIM_SCALING_METHOD",v);

        } 
        else
        
        if ( name.equals("simPrimalPhaseoneMethod") )
        {
          try {
            int v = Tools.toInt(value);
             
            // The accepted range is 0..10 inclusive. The dual counterpart below uses the same
            // bounds.
            if (0 > v || v > 10) throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)");
             
            model.task_put_param ("MSK_IPAR_SIM_PRIMAL_PHASEONE_METHOD",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simPrimalPhaseoneMethod)"); }

        } 
        else
        
        if ( name.equals("simDualPhaseoneMethod") )
        {
          try {
            int v = Tools.toInt(value);
             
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
          int v = string_to_simhotstart_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simHotstart)");
           
          model.task_put_param ("MSK_IPAR_SIM_HOTSTART",v);

        } 
        else
        
        if ( name.equals("simBasisFactorUse") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simBasisFactorUse)");
           
          model.task_put_param ("MSK_IPAR_SIM_BASIS_FACTOR_USE",v);

        } 
        else
        
        if ( name.equals("simDegen") )
        {
          int v = string_to_simdegen_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simDegen)");
           
          model.task_put_param ("MSK_IPAR_SIM_DEGEN",v);

        } 
        else
        
        if ( name.equals("simReformulation") )
        {
          int v = string_to_simreform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simReformulation)");
           
          model.task_put_param ("MSK_IPAR_SIM_REFORMULATION",v);

        } 
        else
        
        if ( name.equals("simExploitDupvec") )
        {
          int v = string_to_simdupvec_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simExploitDupvec)");
           
          model.task_put_param ("MSK_IPAR_SIM_EXPLOIT_DUPVEC",v);

        } 
        else
        
        if ( name.equals("simSaveLu") )
        {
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
             
            if (0 > v) throw new ParameterError("Invalid value for parameter (simDualCrash)");
             
            model.task_put_param ("MSK_IPAR_SIM_DUAL_CRASH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simDualCrash)"); }

        } 
        else
        
        if ( name.equals("infeasPreferPrimal") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (infeasPreferPrimal)");
           
          model.task_put_param ("MSK_IPAR_INFEAS_PREFER_PRIMAL",v);

        } 
        else
        
        if ( name.equals("mioRootRepeatPresolveLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            // Only -1, 0 and 1 are accepted.
            if (-1 > v || v > 1) throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_ROOT_REPEAT_PRESOLVE_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRootRepeatPresolveLevel)"); }

        } 
        else
        
        if ( name.equals("mioCutCmir") )
        {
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
            // Both LINDEP work thresholds, this one and the absolute one below, are forwarded
            // without a bound check.
            model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_REL_WORK_TRH",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLindepRelWorkTrh)"); }

        } 
        else
        
        if ( name.equals("presolveLindepAbsWorkTrh") )
        {
          try {
            model.task_put_param ("MSK_IPAR_PRESOLVE_LINDEP_ABS_WORK_TRH",Tools.toInt(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (presolveLindepAbsWorkTrh)"); }

        } 
        else
        
        if ( name.equals("cacheLicense") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (cacheLicense)");
           
          model.task_put_param ("MSK_IPAR_CACHE_LICENSE",v);

        } 
        else
        
        if ( name.equals("intpntRegularizationUse") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (intpntRegularizationUse)");
           
          model.task_put_param ("MSK_IPAR_INTPNT_REGULARIZATION_USE",v);

        } 
        else
        
        if ( name.equals("simSolveForm") )
        {
          // This shares its converter with intpntSolveForm.
          int v = string_to_solveform_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simSolveForm)");
           
          model.task_put_param ("MSK_IPAR_SIM_SOLVE_FORM",v);

        } 
        else
        
        if ( name.equals("simSwitchOptimizer") )
        {
          int v = string_to_onoffkey_value(value);
           
          if (v < 0) throw new ParameterError("Invalid value for parameter (simSwitchOptimizer)");
           
          model.task_put_param ("MSK_IPAR_SIM_SWITCH_OPTIMIZER",v);

        } 
        else
        
        if ( name.equals("mioRinsMaxNodes") )
        {
          try {
            int v = Tools.toInt(value);
             
            // -1 is the smallest accepted value, and any larger int is allowed. For example, -1
            // and 500 pass and -3 fails.
            if (-1 > v) throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)");
             
            model.task_put_param ("MSK_IPAR_MIO_RINS_MAX_NODES",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRinsMaxNodes)"); }

        } 
        else
        
        if ( name.equals("mioFeaspumpLevel") )
        {
          try {
            int v = Tools.toInt(value);
             
            if (-1 > v || v > 2) throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)");
             
            model.task_put_param ("MSK_IPAR_MIO_FEASPUMP_LEVEL",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioFeaspumpLevel)"); }

        } 
        else
        
        if ( name.equals("remoteUseCompression") )
        {
          // The compression setting is converted through its own converter, and any negative
          // result is rejected like the other symbolic values.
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
            // The lower and upper cut values are set independently. Nothing here checks that the
            // lower cut stays below the upper one.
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
            // v is declared double so that the double overload of task_put_param is selected.
            // Declaring it int would call the int overload with an IPAR-style value under a DPAR
            // name.
            double v = Tools.toDouble(value);
             
            if (!(1.000000e-14 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolRelGap)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_REL_GAP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolRelGap)"); }

        } 
        else
        
        if ( name.equals("intpntTolStepSize") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Each bound is negated on its own, so NaN fails the first test and never reaches the
            // task. Both bounds are inclusive: 0.0 and 1.0 are accepted, while -0.1, 1.0000001 and
            // infinity are rejected.
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (intpntTolStepSize)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_STEP_SIZE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolStepSize)"); }

        } 
        else
        
        if ( name.equals("simLuTolRelPiv") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The upper bound is 9.999990e-01, not 1, so 1.0 itself is rejected while 0.999999 is
            // accepted. The lower bound 1.0e-06 is inclusive.
            if (!(1.000000e-06 <= v) || !(v <= 9.999990e-01)) throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)");
             
            model.task_put_param ("MSK_DPAR_SIM_LU_TOL_REL_PIV",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simLuTolRelPiv)"); }

        } 
        else
        
        if ( name.equals("intpntTolRelStep") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The accepted range is 1.0e-04 to 0.999999 inclusive. For example, 0.00009 and 1.0
            // are both rejected.
            if (!(1.000000e-04 <= v) || !(v <= 9.999990e-01)) throw new ParameterError("Invalid value for parameter (intpntTolRelStep)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_REL_STEP",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolRelStep)"); }

        } 
        else
        
        if ( name.equals("intpntTolPath") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The upper bound is 0.9999, so 0.99995 is rejected even though it rounds to 1.0 at
            // four decimals. 0 is accepted.
            if (!(0.000000e+00 <= v) || !(v <= 9.999000e-01)) throw new ParameterError("Invalid value for parameter (intpntTolPath)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_PATH",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolPath)"); }

        } 
        else
        
        if ( name.equals("intpntTolPfeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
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
             
            // The lower bound is 1.0 inclusive and there is no upper bound. For example, 0.5 and
            // NaN are rejected, while 1.0 and 1000 pass.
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
             
            // The lower bound is 1.0e-04 inclusive with no upper bound. intpntTolDsafe below uses
            // the same rule.
            if (!(1.000000e-04 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolPsafe)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_PSAFE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolPsafe)"); }

        } 
        else
        
        if ( name.equals("intpntTolDsafe") )
        {
          try {
            double v = Tools.toDouble(value);
             
            if (!(1.000000e-04 <= v)) throw new ParameterError("Invalid value for parameter (intpntTolDsafe)");
             
            model.task_put_param ("MSK_DPAR_INTPNT_TOL_DSAFE",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (intpntTolDsafe)"); }

        } 
        else
        
        if ( name.equals("mioMaxTime") )
        {
          try {
            model.task_put_param ("MSK_DPAR_MIO_MAX_TIME",Tools.toDouble(value));
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioMaxTime)"); }

        } 
        else
        
        if ( name.equals("mioRelGapConst") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Values below 1.0e-15 are rejected, which also excludes 0 and every negative value.
            // NaN fails the negated test as well.
            if (!(1.000000e-15 <= v)) throw new ParameterError("Invalid value for parameter (mioRelGapConst)");
             
            model.task_put_param ("MSK_DPAR_MIO_REL_GAP_CONST",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioRelGapConst)"); }

        } 
        else
        
        if ( name.equals("mioTolRelGap") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The lower bound is inclusive and compared with <=. Negative zero is therefore
            // accepted, because 0.0 <= -0.0 is true in Java, and it is passed on as -0.0. Any
            // negative number other than that, and NaN, are rejected.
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
             
            // The lower bound 1.0e-09 is inclusive. The same floor applies to basisTolX and
            // basisTolS.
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
             
            // The smallest accepted value is 1.0e-15, so 0 is rejected even though the other
            // presolve tolerances accept it.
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
             
            // Values below 1.0e-12 are rejected, and any larger finite or infinite value passes.
            if (!(1.000000e-12 <= v)) throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)");
             
            model.task_put_param ("MSK_DPAR_SIMPLEX_ABS_TOL_PIV",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (simplexAbsTolPiv)"); }

        } 
        else
        
        if ( name.equals("mioTolFeas") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // Both bounds apply: 1.0e-09 to 1.0e-03 inclusive. For example, 0.002 is rejected.
            if (!(1.000000e-09 <= v) || !(v <= 1.000000e-03)) throw new ParameterError("Invalid value for parameter (mioTolFeas)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_FEAS",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolFeas)"); }

        } 
        else
        
        if ( name.equals("mioTolRelDualBoundImprovement") )
        {
          try {
            double v = Tools.toDouble(value);
             
            // The window is 0..1 inclusive, so values such as 0.5 pass while 1.5 and NaN fail.
            if (!(0.000000e+00 <= v) || !(v <= 1.000000e+00)) throw new ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)");
             
            model.task_put_param ("MSK_DPAR_MIO_TOL_REL_DUAL_BOUND_IMPROVEMENT",v);
          } catch (ValueConversionError ce) { throw new ParameterError("Invalid value for parameter (mioTolRelDualBoundImprovement)"); }

        } 
        else
        
        if ( name.equals("dataFileName") )
        {
          // String parameters are forwarded unchanged, with no check at all here. An empty string
          // is passed as is, and a null value is handed straight to task_put_param.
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
          // The host string is forwarded without any format check. Whether it is usable is decided
          // only when the task uses it.
          model.task_put_param("MSK_SPAR_REMOTE_OPTSERVER_HOST",value);

        }
        else
        
        if ( name.equals("remoteTlsCertPath") )
        {
          // The value is forwarded unchanged, exactly like the other string parameters.
          model.task_put_param("MSK_SPAR_REMOTE_TLS_CERT_PATH",value);

        }
        else
        
        if ( name.equals("remoteTlsCert") )
        {
          // The value is forwarded unchanged; its content is not inspected here.
          model.task_put_param("MSK_SPAR_REMOTE_TLS_CERT",value);

        }
        else
        
        throw new ParameterError("Unknown parameter");
      };
}
