package privelix.fusion;

// Helpers that map option name strings to their integer codes; -1 for an unknown name.
@SuppressWarnings(value = {"unchecked"})
public class Parameters
{
  // Every converter in this class follows the same rules. s must not be null, because s.equals is
  // called on it before any branch and would throw NullPointerException. Matching is exact and
  // case-sensitive, so "Row" or "row " yields -1. No listed name returns -1, so callers must check
  // for it before using the result as a code. Here "row" is 0 and "col" is 1.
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
  // Codes 0 to 8 follow listing order. "unknown" is itself a listed name with code 0, which is
  // distinct from the -1 returned for a name that is not listed.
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
  // Codes 0 to 4 follow listing order, from "lo" to "mixed".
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
  // Codes follow listing order: "var" 0, "con" 1, "cone" 2.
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
  // "invalidType" is a listed name and returns 0. Only a string absent from the list returns -1.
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
  // "free" is 2 here. In string_to_orderingtype_value, string_to_miovarseltype_value and others it
  // is 0, so each code is only meaningful together with the converter that produced it.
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
  // Codes follow listing order, from "free" 0 to "none" 5.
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
  // The codes here do not follow listing order. They are "conic" 0, "dualSimplex" 1, "free" 2,
  // "freeSimplex" 3, "intpnt" 4, "mixedInt" 5 and "primalSimplex" 6. Reordering the branches is
  // harmless, but renumbering them to match the list would change which optimizer each name
  // selects.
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
  // "on" is tested first but returns 1, and "off" returns 0. string_to_presolvemode_value gives
  // the same two codes for these words, but it also accepts "free" as 2. The two converters are
  // therefore not interchangeable.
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
  // Two names only: "minimize" is 0 and "maximize" is 1. Any other spelling, such as "min",
  // returns -1.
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
  // "free" is 2 here, in contrast to the 0 it gets in most other converters. "strict" is 0,
  // "relaxed" 1 and "cplex" 3.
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
  // Codes follow listing order: "free" 0, "pseudocost" 1, "strong" 2.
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
  // Codes follow listing order: "free" 0, "first" 1, "best" 2, "pseudo" 3.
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
  // Two names only: "ignored" is 0 and "satisfied" is 1.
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
  // Codes follow listing order: "none" 0, "root" 1, "itg" 2, "itgRel" 3. "itgRel" is matched whole
  // and does not fall into the "itg" branch.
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
  // Codes follow listing order: "none" 0, "cyclicShift" 1, "random" 2.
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
  // "free" takes 0 and "none" is 1. "none" is 5 in string_to_orderingtype_value and 0 in
  // string_to_miocontsoltype_value, so a code for "none" from one converter cannot be reused for
  // another.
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
  // Codes 0 to 7 follow listing order. "pseudocost" is 7 here but 1 in
  // string_to_miovarseltype_value.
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
  // Names are matched in a fixed chain, and their codes are scattered between 0 ("anaSolBasis")
  // and 189 ("writeXmlMode"). A name near the end, such as "remoteUseCompression", is compared
  // against nearly every earlier name before it matches. A new name needs a code not already
  // returned here, or two names would select the same parameter. If a name appeared twice, only
  // its first branch could ever match.
  private static int string_to_iparam_value(java.lang.String s)
  {    {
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
  // "readwrite" is compared as a whole string, so it never matches the "read" branch even though
  // it starts with "read". It returns 2.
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
}
