package privelix.fusion;

/*
 * Private static helpers that map names to the integer codes of variable types, parameters,
 * stream types, start point types, solution status, solution items and related settings.
 * Each returns -1 for an unknown name.
 */
public class Parameters
{
  /**
   * Matching is exact and case-sensitive. A null name throws NullPointerException because equals
   * is called on it. The same holds for every helper in this class.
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
   * Unlike the other helpers, this returns the constant's value itself rather than a position
   * code, so 1024 here is a size, not an index. Unknown names still give -1.
   */
  private static int string_to_value_value (String value)
  {
    if (value.equals("maxStrLen"))
      return 1024;
    if (value.equals("licenseBufferLength"))
      return 21;
    return -1;
  }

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
   * Codes do not follow the order of the checks. They cover 0 to 24 with each used exactly once,
   * e.g. "basSolFileName" is 0 and "writeLpGenVarName" is 24. A new name needs an unused code.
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
   * "itr" maps to 0 and "bas" to 1, so the codes cannot be inferred from the order of the checks.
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

  private static int string_to_sensitivitytype_value (String value)
  {
    if (value.equals("basis"))
      return 0;
    return -1;
  }

  /**
   * Here "free" is 1, while every other helper maps "free" to 0. The code a name yields depends on
   * which helper is called.
   */
  private static int string_to_scalingmethod_value (String value)
  {
    if (value.equals("pow2"))
      return 0;
    if (value.equals("free"))
      return 1;
    return -1;
  }

  private static int string_to_scalingtype_value (String value)
  {
    if (value.equals("free"))
      return 0;
    if (value.equals("none"))
      return 1;
    return -1;
  }

  /**
   * "wrn" and "err" give 1 and 3 here, but 3 and 2 in the stream type helper.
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

}
