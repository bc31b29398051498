package privelix.fusion;

/**
 * Turns names given as strings into integer codes, with one lookup method per enumeration. Every
 * lookup uses String.equals, so a match must be exact and case sensitive. A name that matches
 * nothing, the empty string included, yields -1. A null name throws NullPointerException at the
 * first comparison.
 */
public class Parameters {
  /**
   * The codes here follow the alphabetical order of the names, not the order of the checks. For
   * example, anaProScalarizedConstraintMatrixDensity is 0, biCleanDualTime 1, biCleanPrimalTime 2,
   * biCleanTime 3 and so on, up to writeDataTime at 110. The qcqoReformulate group shows this:
   * Time is 52, WorstCholeskyColumnScaling 53 and WorstCholeskyDiagScaling 54, even though the
   * tests list them in another order. No name repeats within this method, so reordering the tests
   * changes no result, only how many comparisons a lookup takes.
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
    // -1 lies outside the 0..110 range used above, so it cannot be mistaken for a real item. An
    // unknown name reaches this line only after failing every test above.
    return -1;
  }

  /**
   * extension, task and jsonTask are also accepted by string_to_dataformat_value, but with
   * different codes: task is 2 here and 5 there, and jsonTask is 3 here and 8 there. Only
   * extension is 0 in both. A code is meaningful only together with the method that produced it.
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
   * Shares extension, task and jsonTask with string_to_solformat_value, but only extension has the
   * same code (0) in both.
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
   * Only sparse is recognised, so any other string yields -1.
   */
  private static int string_to_symmattype_value(String s) {
    if (s.equals("sparse"))
      return 0;
    return -1;
  }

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
   * Codes 0..12 run in the same order as the tests, from r at 0 to svecPsdCone at 12.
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
   * The order is quad 0, rquad 1, pexp 2, dexp 3, ppow 4, dpow 5, zero 6, so zero comes last even
   * though it is the shortest name.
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
   * free is 1 here, as in string_to_simhotstart_value and string_to_simdegen_value, but 2 in
   * string_to_simdupvec_value and string_to_simreform_value.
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
   * Callback codes also follow the alphabetical order of the names rather than the order of the
   * tests. For example, beginBi is 0, beginConic 1, beginDualBi 2, beginDualSensitivity 3, and
   * writeOpf is last at 93. Codes for begin, im, update and end events of one phase are therefore
   * not adjacent. For example, beginPresolve is 12, endPresolve 41, imPresolve 69 and
   * updatePresolve 88.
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
    // Unknown names give -1, below the smallest callback code 0.
    return -1;
  }

  /**
   * Shares none, primal, dual and primalDual, at codes 0..3, with string_to_intpnthotstart_value.
   * Only this table accepts auto, at 4, so auto given to the hot-start lookup yields -1.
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
   * Same first four names and codes as string_to_purify_value, without auto.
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
   * on is tested first but gets 1, and off gets 0. The code follows the value, not the order of
   * the tests.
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
   * Same on/off/free codes as string_to_simdupvec_value, plus aggressive at 3.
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
   * lo is 0 and up is 1, identical to string_to_mark_value. The two tables are kept separate, so a
   * change to one does not affect the other.
   */
  private static int string_to_uplo_value(String s) {
    if (s.equals("lo"))
      return 0;
    if (s.equals("up"))
      return 1;
    return -1;
  }

  private static int string_to_transpose_value(String s) {
    if (s.equals("no"))
      return 0;
    if (s.equals("yes"))
      return 1;
    return -1;
  }

  /**
   * aggressive is 2 here but 3 in string_to_simreform_value, so the same name maps differently in
   * the two tables.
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
   * Same names and codes as string_to_uplo_value.
   */
  private static int string_to_mark_value(String s) {
    if (s.equals("lo"))
      return 0;
    if (s.equals("up"))
      return 1;
    return -1;
  }

  /**
   * lo and up keep the same codes as in string_to_mark_value and string_to_uplo_value. fx, fr and
   * ra follow at 2..4.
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
   * Codes 0..4 follow the order of the tests, and each name matches only exactly as written.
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
   * Only eng (0) and dan (1) are accepted, and any other language code yields -1.
   */
  private static int string_to_language_value(String s) {
    if (s.equals("eng"))
      return 0;
    if (s.equals("dan"))
      return 1;
    return -1;
  }
}
