package privelix;

/**
 * Domain types.
 */
public enum domaintype {

  /**
   * MSK_DT_DEXP_CONE -- Dual exponential cone.
   */
  dual_exp_cone(7),
  /**
   * MSK_DT_DGEO_MEAN_CONE -- Dual geometric mean cone.
   */
  dual_geo_mean_cone(11),
  /**
   * MSK_DT_DPOWER_CONE -- Dual power cone.
   */
  dual_power_cone(9),
  /**
   * MSK_DT_PEXP_CONE -- Primal exponential cone.
   */
  primal_exp_cone(6),
  /**
   * MSK_DT_PGEO_MEAN_CONE -- Primal geometric mean cone.
   */
  primal_geo_mean_cone(10),
  /**
   * MSK_DT_PPOWER_CONE -- Primal power cone.
   */
  primal_power_cone(8),
  /**
   * MSK_DT_QUADRATIC_CONE -- Quadratic cone.
   */
  quadratic_cone(4),
  /**
   * MSK_DT_R -- The domain is :math:`\\mathbb{R}^n`.
   */
  r(0),
  /**
   * MSK_DT_RMINUS -- The domain is :math:`\\mathbb{R}_{-}^n`.
   */
  rminus(3),
  /**
   * MSK_DT_RPLUS -- the domain is :math:`\\mathbb{R}_{+}^n`.
   */
  rplus(2),
  /**
   * MSK_DT_RQUADRATIC_CONE -- Rotated quadratic cone.
   */
  rquadratic_cone(5),
  /**
   * MSK_DT_RZERO -- The domain is the zero vector.
   */
  rzero(1),
  /**
   * MSK_DT_SVEC_PSD_CONE -- The domain of symmetric positive semidefinite matrices.
   */
  svec_psd_cone(12)

  ;

  /**
   * The capacity matches the 13 domain types, codes 0 to 12, and only presizes the map.
   */
  private final static java.util.HashMap<Integer,domaintype> valuemap = new java.util.HashMap<Integer,domaintype>(13);

  /**
   * The constants are declared alphabetically while their codes follow a different order, so
   * lookup has to go through this map. For example, r(0) is declared eighth.
   */
  static
  {
    for (domaintype enumVal : domaintype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand and must equal 13, for the codes 0 to 12.
   */
  protected static int size() { return 13; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * Do not replace this value with ordinal(). For example, dual_exp_cone has ordinal 0 but code 7,
   * and svec_psd_cone is both last and code 12 only by coincidence.
   */
  public final int value;

  domaintype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static domaintype fromValue(int value)   { return valuemap.get(value); }
}
