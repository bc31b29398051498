package privelix.fusion;

/** 
  Utility API to wrap and handles parameters. 
  
  Here is a list of double parameters:
  <ul>
  <li> anaSolInfeasTol </li>
  <li> basisRelTolS </li>
  <li> basisTolS </li>
  <li> basisTolX </li>
  <li> checkConvexityRelTol </li>
  <li> dataTolAijHuge </li>
  <li> dataTolAijLarge </li>
  <li> dataTolBoundInf </li>
  <li> dataTolBoundWrn </li>
  <li> dataTolCHuge </li>
  <li> dataTolCjLarge </li>
  <li> dataTolQij </li>
  <li> dataTolX </li>
  <li> dataSymMatTol </li>
  <li> dataSymMatTolHuge </li>
  <li> dataSymMatTolLarge </li>
  <li> intpntCoTolDfeas </li>
  <li> intpntCoTolInfeas </li>
  <li> intpntCoTolMuRed </li>
  <li> intpntCoTolNearRel </li>
  <li> intpntCoTolPfeas </li>
  <li> intpntCoTolRelGap </li>
  <li> intpntQoTolDfeas </li>
  <li> intpntQoTolInfeas </li>
  <li> intpntQoTolMuRed </li>
  <li> intpntQoTolNearRel </li>
  <li> intpntQoTolPfeas </li>
  <li> intpntQoTolRelGap </li>
  <li> intpntTolDfeas </li>
  <li> intpntTolDsafe </li>
  <li> intpntTolInfeas </li>
  <li> intpntTolMuRed </li>
  <li> intpntTolPath </li>
  <li> intpntTolPfeas </li>
  <li> intpntTolPsafe </li>
  <li> intpntTolRelGap </li>
  <li> intpntTolRelStep </li>
  <li> intpntTolStepSize </li>
  <li> lowerObjCut </li>
  <li> lowerObjCutFiniteTrh </li>
  <li> mioDjcMaxBigm </li>
  <li> mioMaxTime </li>
  <li> mioRelGapConst </li>
  <li> mioTolAbsGap </li>
  <li> mioTolAbsRelaxInt </li>
  <li> mioTolRelDualBoundImprovement </li>
  <li> mioTolFeas </li>
  <li> mioTolRelGap </li>
  <li> optimizerMaxTicks </li>
  <li> optimizerMaxTime </li>
  <li> presolveTolAbsLindep </li>
  <li> presolveTolAij </li>
  <li> presolveTolPrimalInfeasPerturbation </li>
  <li> presolveTolS </li>
  <li> presolveTolX </li>
  <li> presolveTolRelLindep </li>
  <li> qcqoReformulateRelDropTol </li>
  <li> semidefiniteTolApprox </li>
  <li> simplexAbsTolPiv </li>
  <li> simLuTolRelPiv </li>
  <li> upperObjCut </li>
  <li> upperObjCutFiniteTrh </li>
  </ul>
*/
public class Parameters { 
  /**
   * Maps an integer information item name to its number, or -1 when the name is unknown. The match
   * is exact and case-sensitive, so "AnaProNumCon", a name with surrounding spaces, or the empty
   * string all give -1. A null name throws NullPointerException because equals is called on it.
   * The 117 names map one-to-one onto 0 through 116, and each number in that range is used exactly
   * once. A new name would take 117, and reusing a number would make two names indistinguishable
   * to the caller.
   */
  private static int string_to_iinfitem_value(String s) {
    // The tests are not in numeric order, so the next free number cannot be read off the
    // neighbouring entry. Each name is tested at most once, so reordering the tests changes only
    // how many comparisons a lookup costs, not its result.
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
    // -1 lies outside 0 through 116, so callers can tell an unknown name from any real item.
    return -1;
  } 
  
  /**
   * Same contract as the integer item lookup, for a separate set of names: exact, case-sensitive
   * match, -1 for anything else, and NullPointerException on null. Its 17 names cover 0 through 16
   * once each. Some names resemble those in string_to_liinfitem_value, such as "simplexPrimalIter"
   * here and "simplexIter" there. The two tables are numbered independently, so one number stands
   * for different names in each, and a result must only be used with the table it came from.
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
    // -1 is outside 0 through 16, so it cannot be confused with a known name.
    return -1;
  } 
  
  /**
   * Long integer item lookup with the same rules: exact match, -1 when unknown, and
   * NullPointerException on null. Its 21 names cover 0 through 20 once each, so a new name takes
   * 21.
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
   * Double parameter lookup. Its 62 names cover 0 through 61 once each, and they are exactly the
   * names in the class comment's list, so adding or removing one here means updating that list as
   * well. That list is in roughly alphabetical order and says nothing about the numbers returned
   * here. Unknown, misspelled or differently cased names return -1, and null throws
   * NullPointerException.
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
    if (s.equals("anaSolInfeasTol"))
      return 0;
    if (s.equals("checkConvexityRelTol"))
      return 4;
    if (s.equals("qcqoReformulateRelDropTol"))
      return 56;
    if (s.equals("mioTolRelDualBoundImprovement"))
      return 46;
    // -1 is outside 0 through 61, so it never collides with a real parameter number.
    return -1;
  } 
  
  /**
   * Only "pts" and "pton" are known, as 0 and 1. Any other string, including differently cased
   * forms, gives -1, and null throws NullPointerException.
   */
  private static int string_to_feature_value(String s) {
    if (s.equals("pts"))
      return 0;
    if (s.equals("pton"))
      return 1;
    return -1;
  } 
}
