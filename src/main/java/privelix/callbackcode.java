package privelix;

/**
 * Call-back codes indicating the reason why the call-back function is called.
 */
public enum callbackcode {

  /**
   * The codes are contiguous from 0 to 93 and follow declaration order, so the begin_, end_, im_
   * and update_ families are grouped alphabetically rather than by the phase they report.
   */
  begin_bi(0),
  begin_conic(1),
  begin_dual_bi(2),
  begin_dual_sensitivity(3),
  begin_dual_setup_bi(4),
  begin_dual_simplex(5),
  begin_dual_simplex_bi(6),
  begin_infeas_ana(7),
  begin_intpnt(8),
  begin_license_wait(9),
  begin_mio(10),
  begin_optimizer(11),
  begin_presolve(12),
  begin_primal_bi(13),
  begin_primal_repair(14),
  begin_primal_sensitivity(15),
  begin_primal_setup_bi(16),
  begin_primal_simplex(17),
  begin_primal_simplex_bi(18),
  begin_qcqo_reformulate(19),
  begin_read(20),
  begin_root_cutgen(21),
  begin_simplex(22),
  begin_simplex_bi(23),
  begin_solve_root_relax(24),
  begin_to_conic(25),
  begin_write(26),
  conic(27),
  dual_simplex(28),
  end_bi(29),
  end_conic(30),
  end_dual_bi(31),
  end_dual_sensitivity(32),
  end_dual_setup_bi(33),
  end_dual_simplex(34),
  end_dual_simplex_bi(35),
  end_infeas_ana(36),
  end_intpnt(37),
  end_license_wait(38),
  end_mio(39),
  end_optimizer(40),
  end_presolve(41),
  end_primal_bi(42),
  end_primal_repair(43),
  end_primal_sensitivity(44),
  end_primal_setup_bi(45),
  end_primal_simplex(46),
  end_primal_simplex_bi(47),
  end_qcqo_reformulate(48),
  end_read(49),
  end_root_cutgen(50),
  end_simplex(51),
  end_simplex_bi(52),
  end_solve_root_relax(53),
  end_to_conic(54),
  end_write(55),
  im_bi(56),
  im_conic(57),
  im_dual_bi(58),
  /**
   * The spelling "sensivity" in this name and in im_primal_sensivity below is part of the public
   * surface. It differs from the begin_ and end_ names that spell "sensitivity".
   */
  im_dual_sensivity(59),
  im_dual_simplex(60),
  im_intpnt(61),
  im_license_wait(62),
  im_lu(63),
  im_mio(64),
  im_mio_dual_simplex(65),
  im_mio_intpnt(66),
  im_mio_primal_simplex(67),
  im_order(68),
  im_presolve(69),
  im_primal_bi(70),
  im_primal_sensivity(71),
  im_primal_simplex(72),
  im_qo_reformulate(73),
  im_read(74),
  im_root_cutgen(75),
  im_simplex(76),
  im_simplex_bi(77),
  intpnt(78),
  new_int_mio(79),
  primal_simplex(80),
  read_opf(81),
  read_opf_section(82),
  restart_mio(83),
  solving_remote(84),
  update_dual_bi(85),
  update_dual_simplex(86),
  update_dual_simplex_bi(87),
  update_presolve(88),
  update_primal_bi(89),
  update_primal_simplex(90),
  update_primal_simplex_bi(91),
  update_simplex(92),
  write_opf(93)

  ;

  /**
   * The initial capacity matches the constant count. It only presizes the table and does not cap
   * how many entries the map can hold.
   */
  private final static java.util.HashMap<Integer,callbackcode> valuemap = new java.util.HashMap<Integer,callbackcode>(94);

  /**
   * Enum constants are constructed before this block runs, so values() already returns every
   * element here. Each code occurs only once, which means no put overwrites an earlier entry.
   */
  static
  {
    for (callbackcode enumVal : callbackcode.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand. It has to equal the number of constants, 94 for codes 0 to 93,
   * and must be updated whenever a code is added or removed.
   */
  protected static int size() { return 94; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * The value is the code passed across the native boundary, and it is independent of ordinal().
   * Here the two happen to coincide because codes 0 to 93 follow declaration order, but nothing
   * enforces that.
   */
  public final int value;

  /**
   * The constructor only records the code. Duplicate codes are not checked here, and a duplicate
   * would silently replace an earlier entry in the map.
   */
  callbackcode(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static callbackcode fromValue(int value)   { return valuemap.get(value); }
}
