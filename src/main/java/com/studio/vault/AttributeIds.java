/*
 * Holds fixed tables of int values, one public static final array per field, with no methods that
 * read or change them. Every array is built once, in declaration order, when the class is first
 * initialized, and each field names that one shared instance for the rest of the run. Each array
 * lists its values in strictly ascending order with no repeats, the smaller values (below
 * 16845000) ahead of the larger ones (2130968576 and up). So an element's index equals the number
 * of smaller values in the same array, and Arrays.binarySearch can locate any value. Many arrays
 * overlap or repeat others outright, yet each stays a separate object.
 */
package com.studio.vault;

/**
 * The class is final and declares no constructor, so Java supplies a default public one; an
 * instance carries no state, and every use goes through the static fields. The final modifier on
 * each field fixes only which array the field names, not the array's contents. An element written
 * through one field is seen by every later reader of that field, and every existing index shifts
 * if a value is inserted or removed.
 */
public final class AttributeIds {

  /**
   * Six values forming three pairs that each differ by 4; the last four, 2130969181 to 2130969222,
   * also close attrIdSet69 in the same order.
   */
  public static final int[] attrIdSet1 =
      new int[] {2130969011, 2130969015, 2130969181, 2130969185, 2130969218, 2130969222};

  /**
   * 29 values, all from the larger range; index 3 holds 2130968790 because exactly three smaller
   * values (2130968638, 2130968645, 2130968646) precede it, and the run 2130968790 to 2130968795
   * fills indices 3 to 8 and recurs in attrIdSet141.
   */
  public static final int[] attrIdSet2 =
      new int[] {
        2130968638,
        2130968645,
        2130968646,
        2130968790,
        2130968791,
        2130968792,
        2130968793,
        2130968794,
        2130968795,
        2130968834,
        2130968850,
        2130968851,
        2130968884,
        2130968982,
        2130968989,
        2130968995,
        2130968996,
        2130968999,
        2130969010,
        2130969036,
        2130969147,
        2130969267,
        2130969316,
        2130969323,
        2130969324,
        2130969474,
        2130969478,
        2130969569,
        2130969582
      };

  /**
   * One element, so 0 is its only valid index; the same value 16842931 also opens attrIdSet42 and
   * attrIdSet72.
   */
  public static final int[] attrIdSet3 = new int[] {16842931};

  /**
   * Single value; 16843071 also appears in attrIdSet26, attrIdSet37 and attrIdSet142, among
   * others.
   */
  public static final int[] attrIdSet4 = new int[] {16843071};

  /**
   * Zero-length array: length reads 0, a for-each loop over it runs no iterations, and reading any
   * index, 0 included, throws ArrayIndexOutOfBoundsException. attrIdSet63, attrIdSet64 and
   * attrIdSet65 are empty too, but each is its own object, so == between any two of them is false
   * while Arrays.equals returns true.
   */
  public static final int[] attrIdSet5 = new int[] {};

  /**
   * All but 2130968753 also sit in attrIdSet2, though at other indices: 2130969478 is index 4 here
   * and index 26 there, so a position valid in one array cannot be reused in the other.
   */
  public static final int[] attrIdSet6 =
      new int[] {2130968638, 2130968645, 2130968753, 2130968982, 2130969478, 2130969582};

  public static final int[] attrIdSet7 = new int[] {2130968904, 2130969024};

  /**
   * Only one value, 16842994, comes from the smaller range, so it takes index 0 and the seven
   * larger values fill indices 1 to 7; 16842994 also appears in attrIdSet134 and attrIdSet151.
   */
  public static final int[] attrIdSet8 =
      new int[] {
        16842994,
        2130968692,
        2130968693,
        2130969136,
        2130969137,
        2130969263,
        2130969369,
        2130969384
      };

  /**
   * Same six values in the same order as attrIdSet127; Arrays.equals on the two returns true, but
   * they are distinct objects, so writing an element of one leaves the other unchanged.
   */
  public static final int[] attrIdSet9 =
      new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * The value at index 1, 16843161, is also the first element of attrIdSet11 and the only element
   * of attrIdSet128.
   */
  public static final int[] attrIdSet10 = new int[] {16842960, 16843161};

  public static final int[] attrIdSet11 = new int[] {16843161, 16843849, 16843850, 16843851};

  /**
   * Three smaller values at indices 0 to 2, then five larger ones; 2130968884 at index 3 recurs in
   * attrIdSet2, attrIdSet22, attrIdSet49 and attrIdSet101, among others.
   */
  public static final int[] attrIdSet12 =
      new int[] {
        16842964,
        16843919,
        16844096,
        2130968884,
        2130968905,
        2130969124,
        2130969125,
        2130969413
      };

  /**
   * Two adjacent pairs, 2130969407 with 2130969408 and 2130969410 with 2130969411; 2130969409
   * between them is not here but sits in attrIdSet83.
   */
  public static final int[] attrIdSet13 =
      new int[] {2130969407, 2130969408, 2130969410, 2130969411};

  /**
   * The next two numbers after these, 2130969124 and 2130969125, belong to attrIdSet12 instead.
   */
  public static final int[] attrIdSet14 = new int[] {2130969122, 2130969123};

  /**
   * One smaller value at index 0, then three larger; attrIdSet16 has the same shape, and its run
   * 2130969563 to 2130969565 lies just below this array's 2130969567 and 2130969568.
   */
  public static final int[] attrIdSet15 =
      new int[] {16843033, 2130969398, 2130969567, 2130969568};

  /**
   * Its index 0 value, 16843074, also appears in attrIdSet132.
   */
  public static final int[] attrIdSet16 =
      new int[] {16843074, 2130969563, 2130969564, 2130969565};

  /**
   * Seven values, all from the smaller range; 16842804 at index 0 is also the first element of
   * attrIdSet18, attrIdSet27, attrIdSet89, attrIdSet139 and attrIdSet142.
   */
  public static final int[] attrIdSet17 =
      new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * 21 values: one smaller at index 0, then 20 larger. It contains 2130968955, 2130968964,
   * 2130969519 and 2130969547, which are also the last four values of attrIdSet136, and
   * 2130969127, which closes attrIdSet88 and attrIdSet89.
   */
  public static final int[] attrIdSet18 =
      new int[] {
        16842804,
        2130968632,
        2130968633,
        2130968634,
        2130968635,
        2130968636,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968873,
        2130968874,
        2130968875,
        2130968876,
        2130968933,
        2130968955,
        2130968964,
        2130969058,
        2130969127,
        2130969519,
        2130969547
      };

  /**
   * 127 values, the longest array here; two smaller values fill indices 0 and 1, and the larger
   * range starts at index 2. Its runs have gaps: index 14 holds 2130968588 but index 15 holds
   * 2130968590, because 2130968589 is absent (it appears in attrIdSet93), so an index cannot be
   * found by subtracting 2130968576 past a gap.
   */
  public static final int[] attrIdSet19 =
      new int[] {
        16842839,
        16842926,
        2130968576,
        2130968577,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968616,
        2130968631,
        2130968668,
        2130968685,
        2130968686,
        2130968687,
        2130968688,
        2130968689,
        2130968694,
        2130968695,
        2130968708,
        2130968717,
        2130968761,
        2130968762,
        2130968763,
        2130968764,
        2130968765,
        2130968766,
        2130968767,
        2130968774,
        2130968775,
        2130968781,
        2130968805,
        2130968847,
        2130968848,
        2130968849,
        2130968852,
        2130968854,
        2130968878,
        2130968879,
        2130968881,
        2130968882,
        2130968883,
        2130968995,
        2130969008,
        2130969132,
        2130969133,
        2130969134,
        2130969135,
        2130969138,
        2130969139,
        2130969140,
        2130969141,
        2130969142,
        2130969143,
        2130969144,
        2130969145,
        2130969146,
        2130969292,
        2130969293,
        2130969294,
        2130969315,
        2130969317,
        2130969327,
        2130969330,
        2130969331,
        2130969332,
        2130969349,
        2130969350,
        2130969351,
        2130969352,
        2130969395,
        2130969396,
        2130969486,
        2130969530,
        2130969532,
        2130969533,
        2130969534,
        2130969536,
        2130969537,
        2130969538,
        2130969539,
        2130969542,
        2130969543,
        2130969584,
        2130969585,
        2130969586,
        2130969587,
        2130969618,
        2130969633,
        2130969634,
        2130969635,
        2130969636,
        2130969637,
        2130969638,
        2130969639,
        2130969640,
        2130969641,
        2130969642
      };

  public static final int[] attrIdSet20 =
      new int[] {
        2130968639, 2130968649, 2130968651, 2130968997, 2130969180, 2130969273, 2130969617
      };

  /**
   * Nine values; 2130969011 at index 2 is also the first element of attrIdSet1.
   */
  public static final int[] attrIdSet21 =
      new int[] {
        16843065,
        2130968987,
        2130969011,
        2130969219,
        2130969362,
        2130969364,
        2130969595,
        2130969598,
        2130969600
      };

  /**
   * Eleven values; the last three, 2130969284, 2130969286 and 2130969287, are the first three of
   * attrIdSet60, which adds 2130969290.
   */
  public static final int[] attrIdSet22 =
      new int[] {
        2130968647,
        2130968884,
        2130968917,
        2130968918,
        2130968919,
        2130968920,
        2130968921,
        2130968990,
        2130969284,
        2130969286,
        2130969287
      };

  public static final int[] attrIdSet23 = new int[] {2130969031};

  /**
   * 18 values, two smaller at indices 0 and 1. It contains every value of attrIdSet60 at indices
   * 12 to 15 (starting with 2130969284) and both values of attrIdSet87 at indices 16 and 17.
   */
  public static final int[] attrIdSet24 =
      new int[] {
        16843039,
        16843840,
        2130968647,
        2130968658,
        2130968659,
        2130968660,
        2130968661,
        2130968662,
        2130968664,
        2130968665,
        2130968666,
        2130968977,
        2130969284,
        2130969286,
        2130969287,
        2130969290,
        2130969357,
        2130969360
      };

  public static final int[] attrIdSet25 = new int[] {2130968617};

  /**
   * 13 values, 16843071 and 16843072 first; its 2130968796, 2130968797, 2130968799, 2130968800 and
   * 2130968802 fall inside attrIdSet121's unbroken run from 2130968796 to 2130968802, which also
   * has 2130968798 and 2130968801.
   */
  public static final int[] attrIdSet26 =
      new int[] {
        16843071,
        16843072,
        2130968698,
        2130968699,
        2130968700,
        2130968702,
        2130968703,
        2130968704,
        2130968796,
        2130968797,
        2130968799,
        2130968800,
        2130968802
      };

  /**
   * 42 values: seven smaller at indices 0 to 6, then 35 larger. 2130969339, 2130969357, 2130969360
   * and 2130969366 recur together in attrIdSet49; attrIdSet79 holds the first three but not
   * 2130969366.
   */
  public static final int[] attrIdSet27 =
      new int[] {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968711,
        2130968712,
        2130968715,
        2130968716,
        2130968718,
        2130968719,
        2130968720,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968728,
        2130968733,
        2130968734,
        2130968735,
        2130968737,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968896,
        2130968988,
        2130969000,
        2130969004,
        2130969339,
        2130969357,
        2130969360,
        2130969366,
        2130969544,
        2130969548
      };

  /**
   * 2130969355 and 2130969386 here also end attrIdSet80, whose first value is 2130968709 rather
   * than this array's 2130968710.
   */
  public static final int[] attrIdSet28 =
      new int[] {
        2130968710,
        2130968729,
        2130968730,
        2130968731,
        2130969355,
        2130969385,
        2130969386
      };

  /**
   * Two smaller values, 16842948 and 16842964, then seven larger; the last two, 2130969470 and
   * 2130969471, also end attrIdSet79, attrIdSet83 and attrIdSet121.
   */
  public static final int[] attrIdSet29 =
      new int[] {
        16842948,
        16842964,
        2130968706,
        2130968932,
        2130969291,
        2130969328,
        2130969392,
        2130969470,
        2130969471
      };

  public static final int[] attrIdSet30 = new int[] {2130969012, 2130969014, 2130969016};

  public static final int[] attrIdSet31 = new int[] {2130968742, 2130968745};

  /**
   * 2130969172 at index 1 is the only value of attrIdSet112.
   */
  public static final int[] attrIdSet32 = new int[] {2130968743, 2130969172, 2130969356};

  /**
   * 20 values, all larger; the unbroken run 2130968907 to 2130968913 fills indices 3 to 9, so
   * index 3 + k holds 2130968907 + k for k from 0 to 6.
   */
  public static final int[] attrIdSet33 =
      new int[] {
        2130968757,
        2130968758,
        2130968803,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968912,
        2130968913,
        2130968916,
        2130968972,
        2130969183,
        2130969344,
        2130969346,
        2130969414,
        2130969569,
        2130969571,
        2130969572,
        2130969583
      };

  public static final int[] attrIdSet34 = new int[] {2130969066, 2130969067};

  public static final int[] attrIdSet35 = new int[] {16843173, 16843551, 2130968618};

  /**
   * 2130968696 at index 1 is also the first value of attrIdSet84 and attrIdSet86.
   */
  public static final int[] attrIdSet36 =
      new int[] {16843015, 2130968690, 2130968696, 2130968697};

  /**
   * 109 values: 27 smaller at indices 0 to 26, then 82 larger. Counting the values below it puts
   * 2130969068 at index 52 here, while attrIdSet38 holds it at index 39 and attrIdSet40 at 55, so
   * positions never carry over between these three similar arrays.
   */
  public static final int[] attrIdSet37 =
      new int[] {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968621,
        2130968653,
        2130968654,
        2130968655,
        2130968707,
        2130968786,
        2130968867,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969099,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969244,
        2130969245,
        2130969301,
        2130969309,
        2130969604,
        2130969606,
        2130969619
      };

  /**
   * 90 values: 14 smaller, then 76 larger. It shares the run from 2130969068 to 2130969118 with
   * attrIdSet37 and attrIdSet40 (2130969068 is at index 39 here), and it ends with 2130969121,
   * found in neither of those.
   */
  public static final int[] attrIdSet38 =
      new int[] {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843840,
        2130968653,
        2130968654,
        2130968655,
        2130968707,
        2130968783,
        2130968786,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130969060,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969099,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969121
      };

  public static final int[] attrIdSet39 = new int[] {2130968788, 2130969313};

  /**
   * 111 values: every value of attrIdSet37 except 2130969619, plus 16843189, 16843190 and
   * 2130968846. The three additions sit below 2130969068, pushing it from index 52 in attrIdSet37
   * to index 55 here.
   */
  public static final int[] attrIdSet40 =
      new int[] {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968621,
        2130968653,
        2130968654,
        2130968655,
        2130968707,
        2130968786,
        2130968846,
        2130968867,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969099,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969244,
        2130969245,
        2130969301,
        2130969309,
        2130969604,
        2130969606
      };

  public static final int[] attrIdSet41 = new int[] {2130969054, 2130969412};

  /**
   * Opens with 16842931 as attrIdSet3 does; its 2130969110 is the one number skipped by the run
   * from 2130969068 to 2130969118 in attrIdSet37, attrIdSet38 and attrIdSet40.
   */
  public static final int[] attrIdSet42 =
      new int[] {
        16842931, 2130969063, 2130969064, 2130969065, 2130969110, 2130969119, 2130969120
      };

  /**
   * The run 2130968828 to 2130968833 fills indices 1 to 6, then 2130968835 and 2130968836 follow;
   * 2130968834 is not here but appears in attrIdSet2.
   */
  public static final int[] attrIdSet43 =
      new int[] {
        2130968630,
        2130968828,
        2130968829,
        2130968830,
        2130968831,
        2130968832,
        2130968833,
        2130968835,
        2130968836
      };

  /**
   * Five consecutive numbers, so index i holds 2130968855 + i; index 4 holds 2130968859.
   */
  public static final int[] attrIdSet44 =
      new int[] {2130968855, 2130968856, 2130968857, 2130968858, 2130968859};

  public static final int[] attrIdSet45 = new int[] {2130969343};

  public static final int[] attrIdSet46 =
      new int[] {
        2130968626, 2130968627, 2130968652, 2130968760, 2130968872, 2130968975, 2130969394,
        2130969551
      };

  public static final int[] attrIdSet47 =
      new int[] {2130968756, 2130968884, 2130968914, 2130968988, 2130969366, 2130969370};

  /**
   * Its index 0 value, 2130968656, is the only element of attrIdSet50.
   */
  public static final int[] attrIdSet48 = new int[] {2130968656, 2130968657};

  /**
   * 17 values: one smaller, 16842766, at index 0, then 16 larger; 16842766 also opens attrIdSet92,
   * attrIdSet122 and attrIdSet138, and is index 1 of attrIdSet93.
   */
  public static final int[] attrIdSet49 =
      new int[] {
        16842766,
        2130968647,
        2130968648,
        2130968667,
        2130968884,
        2130968896,
        2130968922,
        2130968923,
        2130968988,
        2130968998,
        2130969182,
        2130969322,
        2130969339,
        2130969357,
        2130969360,
        2130969366,
        2130969613
      };

  public static final int[] attrIdSet50 = new int[] {2130968656};

  public static final int[] attrIdSet51 = new int[] {2130969045, 2130969129};

  /**
   * Seven consecutive numbers, so index i holds 2130968956 + i; index 6 holds 2130968962.
   */
  public static final int[] attrIdSet52 =
      new int[] {
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968962
      };

  /**
   * Five smaller values at indices 0 to 4, then five larger; 2130968964 at index 7 also appears in
   * attrIdSet18 and attrIdSet136.
   */
  public static final int[] attrIdSet53 =
      new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130968954,
        2130968963,
        2130968964,
        2130968965,
        2130969611
      };

  public static final int[] attrIdSet54 =
      new int[] {16843017, 16843264, 2130968973};

  /**
   * attrIdSet56 holds the same values without 16842960, so 16842961 sits at index 2 here but at
   * index 1 there.
   */
  public static final int[] attrIdSet55 =
      new int[] {16842755, 16842960, 16842961};

  public static final int[] attrIdSet56 = new int[] {16842755, 16842961};

  /**
   * Twelve values, all smaller: indices 0 to 5 hold 16843165, 16843166 and then 16843169 to
   * 16843172, indices 6 and 7 hold 16843265 and 16843275, and the unbroken run 16844048 to
   * 16844051 fills indices 8 to 11.
   */
  public static final int[] attrIdSet57 =
      new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
      };

  /**
   * 16843173 at index 0 also opens attrIdSet35.
   */
  public static final int[] attrIdSet58 = new int[] {16843173, 16844052};

  public static final int[] attrIdSet59 =
      new int[] {
        2130968620,
        2130968684,
        2130968804,
        2130968825,
        2130969282,
        2130969340,
        2130969341,
        2130969342,
        2130969627
      };

  /**
   * All four values also sit in attrIdSet24 at indices 12 to 15; attrIdSet22 holds the first three
   * but not 2130969290.
   */
  public static final int[] attrIdSet60 =
      new int[] {2130969284, 2130969286, 2130969287, 2130969290};

  /**
   * 18 values: the unbroken run 16843551 to 16843560 fills indices 0 to 9, then 16843770, 16843840
   * and six larger values. attrIdSet143 equals this array's indices 1 to 11.
   */
  public static final int[] attrIdSet61 =
      new int[] {
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968827,
        2130968974,
        2130969244,
        2130969246,
        2130969604,
        2130969606
      };

  /**
   * Every value of attrIdSet61 except 16843552 and 16843553, with 2130969629 to 2130969632
   * appended, giving 20 values.
   */
  public static final int[] attrIdSet62 =
      new int[] {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968827,
        2130968974,
        2130969244,
        2130969246,
        2130969604,
        2130969606,
        2130969629,
        2130969630,
        2130969631,
        2130969632
      };

  /**
   * Zero-length like attrIdSet5; attrIdSet64 and attrIdSet65 below are two more separate empty
   * arrays.
   */
  public static final int[] attrIdSet63 = new int[] {};

  public static final int[] attrIdSet64 = new int[] {};

  public static final int[] attrIdSet65 = new int[] {};

  /**
   * Twelve larger values; the unbroken run 2130969304 to 2130969307 fills indices 6 to 9.
   */
  public static final int[] attrIdSet66 =
      new int[] {
        2130968827,
        2130968867,
        2130968974,
        2130969052,
        2130969246,
        2130969301,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969387,
        2130969604
      };

  /**
   * Matches attrIdSet62 at indices 0 to 15; after that this array holds 2130969628 and drops
   * 2130969632, so index 16 holds 2130969628 here but 2130969629 in attrIdSet62.
   */
  public static final int[] attrIdSet67 =
      new int[] {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968827,
        2130968974,
        2130969244,
        2130969246,
        2130969604,
        2130969606,
        2130969628,
        2130969629,
        2130969630,
        2130969631
      };

  /**
   * 2130968974 and 2130969246 at indices 0 and 1 also appear in attrIdSet61, attrIdSet62,
   * attrIdSet66 and attrIdSet67.
   */
  public static final int[] attrIdSet68 =
      new int[] {
        2130968974,
        2130969246,
        2130969247,
        2130969248,
        2130969275,
        2130969277,
        2130969278,
        2130969608,
        2130969609,
        2130969610
      };

  /**
   * 67 values: nine smaller, then 58 larger. Unlike the run in attrIdSet37, attrIdSet38 and
   * attrIdSet40, its run from 2130969068 to 2130969118 lacks 2130969099 as well as 2130969110, and
   * it ends with the last four values of attrIdSet1.
   */
  public static final int[] attrIdSet69 =
      new int[] {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130968653,
        2130968654,
        2130968655,
        2130968707,
        2130968786,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969181,
        2130969185,
        2130969218,
        2130969222
      };

  public static final int[] attrIdSet70 =
      new int[] {
        16842964,
        2130968706,
        2130968976,
        2130969130,
        2130969354,
        2130969471,
        2130969612
      };

  /**
   * Five smaller values, then four larger; 16842927 at index 0 also opens attrIdSet141.
   */
  public static final int[] attrIdSet71 =
      new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968851,
        2130968853,
        2130969215,
        2130969365
      };

  public static final int[] attrIdSet72 =
      new int[] {16842931, 16842996, 16842997, 16843137};

  public static final int[] attrIdSet73 = new int[] {2130969009, 2130969013};

  public static final int[] attrIdSet74 = new int[] {16843436, 16843437};

  public static final int[] attrIdSet75 = new int[] {2130969210};

  /**
   * Four consecutive numbers; index i holds 2130968640 + i.
   */
  public static final int[] attrIdSet76 =
      new int[] {2130968640, 2130968641, 2130968642, 2130968643};

  public static final int[] attrIdSet77 =
      new int[] {2130969149, 2130969150, 2130969151, 2130969152, 2130969153};

  /**
   * 16843296 also appears in attrIdSet118.
   */
  public static final int[] attrIdSet78 = new int[] {16843296};

  /**
   * 21 values: six smaller, then 15 larger; 16843191 to 16843194 at indices 1 to 4 also fill
   * indices 0 to 3 of attrIdSet82.
   */
  public static final int[] attrIdSet79 =
      new int[] {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968647,
        2130968648,
        2130968812,
        2130968884,
        2130968999,
        2130969001,
        2130969002,
        2130969003,
        2130969005,
        2130969006,
        2130969339,
        2130969357,
        2130969360,
        2130969470,
        2130969471
      };

  public static final int[] attrIdSet80 =
      new int[] {2130968709, 2130969355, 2130969386};

  /**
   * One smaller value, then nine larger; the last three are consecutive, 2130969644 to 2130969646.
   */
  public static final int[] attrIdSet81 =
      new int[] {
        16843277,
        2130968837,
        2130968838,
        2130968839,
        2130968840,
        2130969271,
        2130969329,
        2130969644,
        2130969645,
        2130969646
      };

  public static final int[] attrIdSet82 =
      new int[] {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969029,
        2130969038,
        2130969039,
        2130969046,
        2130969047,
        2130969051
      };

  public static final int[] attrIdSet83 =
      new int[] {
        16843237,
        2130968701,
        2130968711,
        2130968713,
        2130968714,
        2130968715,
        2130969339,
        2130969357,
        2130969360,
        2130969409,
        2130969470,
        2130969471
      };

  /**
   * Same two values as attrIdSet86, but a separate object: == between the two is false,
   * Arrays.equals true, and a write to one is not seen through the other.
   */
  public static final int[] attrIdSet84 = new int[] {2130968696, 2130969614};

  /**
   * 13 consecutive numbers, so index i holds 2130969250 + i; index 12 holds 2130969262.
   */
  public static final int[] attrIdSet85 =
      new int[] {
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969255,
        2130969256,
        2130969257,
        2130969258,
        2130969259,
        2130969260,
        2130969261,
        2130969262
      };

  public static final int[] attrIdSet86 = new int[] {2130968696, 2130969614};

  /**
   * This pair also occurs, adjacent and in this order, in attrIdSet24, attrIdSet27, attrIdSet103,
   * attrIdSet121 and attrIdSet138, among others.
   */
  public static final int[] attrIdSet87 = new int[] {2130969357, 2130969360};

  public static final int[] attrIdSet88 = new int[] {16843958, 16844159, 2130969127};

  /**
   * Differs from attrIdSet88 only at index 0: 16842804 here, 16843958 there.
   */
  public static final int[] attrIdSet89 = new int[] {16842804, 16844159, 2130969127};

  public static final int[] attrIdSet90 = new int[] {2130968744, 2130969053};

  public static final int[] attrIdSet91 = new int[] {2130969266, 2130969475, 2130969570};

  public static final int[] attrIdSet92 =
      new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  /**
   * 23 values: 13 smaller, then ten larger. It holds five of attrIdSet92's six values, lacking
   * 16843232.
   */
  public static final int[] attrIdSet93 =
      new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968619,
        2130968789, 2130969005, 2130969006, 2130969274, 2130969363, 2130969589
      };

  /**
   * The unbroken run 16843052 to 16843057 fills indices 1 to 6.
   */
  public static final int[] attrIdSet94 =
      new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969321,
        2130969472
      };

  public static final int[] attrIdSet95 =
      new int[] {2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228};

  /**
   * Five of its six values (all but 2130969243) also appear in attrIdSet37.
   */
  public static final int[] attrIdSet96 =
      new int[] {2130968621, 2130968867, 2130969243, 2130969245, 2130969301, 2130969604};

  public static final int[] attrIdSet97 = new int[] {2130969276, 2130969279};

  public static final int[] attrIdSet98 =
      new int[] {2130968624, 2130968826, 2130969060, 2130969229, 2130969244, 2130969367};

  public static final int[] attrIdSet99 = new int[] {2130968841, 2130969061};

  public static final int[] attrIdSet100 =
      new int[] {2130969516, 2130969517, 2130969518};

  public static final int[] attrIdSet101 =
      new int[] {
        2130968647,
        2130968884,
        2130969028,
        2130969033,
        2130969034,
        2130969037,
        2130969049,
        2130969050,
        2130969051,
        2130969057,
        2130969216
      };

  public static final int[] attrIdSet102 = new int[] {2130968981, 2130969217};

  /**
   * 23 values: three smaller, then 20 larger. It shares 2130968884, 2130969028, 2130969033,
   * 2130969034, 2130969051 and 2130969216 with attrIdSet101, but lacks that array's 2130969037,
   * 2130969049, 2130969050 and 2130969057.
   */
  public static final int[] attrIdSet103 =
      new int[] {
        16842964,
        16842973,
        16843039,
        2130968884,
        2130968981,
        2130969028,
        2130969030,
        2130969032,
        2130969033,
        2130969034,
        2130969035,
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969048,
        2130969051,
        2130969216,
        2130969357,
        2130969360
      };

  public static final int[] attrIdSet104 = new int[] {2130968740, 2130969515};

  public static final int[] attrIdSet105 =
      new int[] {
        2130968864, 2130968865, 2130968866, 2130969126, 2130969177, 2130969184, 2130969249,
        2130969270, 2130969280, 2130969591, 2130969592, 2130969593
      };

  /**
   * Seven consecutive numbers; index i holds 2130969017 + i.
   */
  public static final int[] attrIdSet106 =
      new int[] {2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023};

  public static final int[] attrIdSet107 =
      new int[] {
        2130968628, 2130968629, 2130968818, 2130968860, 2130968861, 2130968862, 2130968863,
        2130969272, 2130969300, 2130969302, 2130969643
      };

  public static final int[] attrIdSet108 =
      new int[] {16843126, 16843465, 2130969281};

  public static final int[] attrIdSet109 = new int[] {2130969406};

  public static final int[] attrIdSet110 = new int[] {2130969615};

  /**
   * 2130969099 here is the number attrIdSet69's long run skips, and 2130969619 is the value
   * attrIdSet37 has and attrIdSet40 lacks.
   */
  public static final int[] attrIdSet111 =
      new int[] {16842972, 16843551, 2130969099, 2130969244, 2130969619};

  public static final int[] attrIdSet112 = new int[] {2130969172};

  public static final int[] attrIdSet113 = new int[] {2130969220, 2130969616};

  public static final int[] attrIdSet114 = new int[] {2130969283, 2130969289};

  public static final int[] attrIdSet115 =
      new int[] {
        16842948, 16842987, 16842993, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931,
        2130969062, 2130969338, 2130969393, 2130969399
      };

  public static final int[] attrIdSet116 = new int[] {2130969025};

  public static final int[] attrIdSet117 = new int[] {2130968663};

  /**
   * 17 values; 16843296 at index 2 is the only element of attrIdSet78.
   */
  public static final int[] attrIdSet118 =
      new int[] {
        16842970, 16843039, 16843296, 16843364, 2130968746, 2130968782, 2130968842, 2130968978,
        2130969007, 2130969059, 2130969325, 2130969326, 2130969347, 2130969348, 2130969473,
        2130969482, 2130969620
      };

  /**
   * 13 consecutive numbers; index i holds 2130969371 + i.
   */
  public static final int[] attrIdSet119 =
      new int[] {
        2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
        2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383
      };

  /**
   * Ten values with 2130968812 absent, so indices 0 to 4 hold 2130968807 + i and index 5 jumps to
   * 2130968813; 2130968812 appears in attrIdSet79.
   */
  public static final int[] attrIdSet120 =
      new int[] {
        2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968813, 2130968814,
        2130968815, 2130968816, 2130968817
      };

  /**
   * The unbroken run 2130968796 to 2130968802 fills indices 0 to 6, followed by 2130969357,
   * 2130969360, 2130969470 and 2130969471.
   */
  public static final int[] attrIdSet121 =
      new int[] {
        2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802,
        2130969357, 2130969360, 2130969470, 2130969471
      };

  /**
   * 22 values: five smaller, then 17 larger; 2130969595 at index 18 also appears in attrIdSet21.
   */
  public static final int[] attrIdSet122 =
      new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130968979, 2130968980, 2130969055,
        2130969056, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969560,
        2130969561, 2130969562, 2130969566, 2130969595, 2130969596, 2130969597, 2130969599
      };

  public static final int[] attrIdSet123 =
      new int[] {2130969389, 2130969390, 2130969391};

  public static final int[] attrIdSet124 =
      new int[] {
        16843039, 2130968610, 2130968622, 2130968644, 2130968647, 2130968648, 2130968884,
        2130969178
      };

  public static final int[] attrIdSet125 =
      new int[] {16842930, 16843126, 16843131, 16843362, 2130969316};

  public static final int[] attrIdSet126 =
      new int[] {16842960, 2130968787};

  public static final int[] attrIdSet127 =
      new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] attrIdSet128 = new int[] {16843161};

  public static final int[] attrIdSet129 = new int[] {2130968843};

  /**
   * 26 consecutive numbers; index i holds 2130969444 + i, so index 25 holds 2130969469.
   */
  public static final int[] attrIdSet130 =
      new int[] {
        2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450,
        2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457,
        2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
        2130969465, 2130969466, 2130969467, 2130969468, 2130969469
      };

  public static final int[] attrIdSet131 = new int[] {2130969483};

  public static final int[] attrIdSet132 =
      new int[] {
        16843044, 16843045, 16843074, 2130969368, 2130969397, 2130969484, 2130969485,
        2130969487, 2130969557, 2130969558, 2130969559, 2130969594, 2130969601, 2130969602
      };

  /**
   * Its one value is index 1 of both attrIdSet84 and attrIdSet86.
   */
  public static final int[] attrIdSet133 = new int[] {2130969614};

  public static final int[] attrIdSet134 =
      new int[] {16842754, 16842994, 16843087};

  /**
   * 26 values with 2130969511 absent: indices 0 to 22 hold 2130969488 + i (index 22 is
   * 2130969510), and index 23 jumps to 2130969512.
   */
  public static final int[] attrIdSet135 =
      new int[] {
        2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
        2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501,
        2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
        2130969509, 2130969510, 2130969512, 2130969513, 2130969514
      };

  /**
   * Twelve smaller values at indices 0 to 11, then four larger ones that attrIdSet18 also
   * contains.
   */
  public static final int[] attrIdSet136 =
      new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130968955, 2130968964, 2130969519, 2130969547
      };

  public static final int[] attrIdSet137 =
      new int[] {2130969545};

  /**
   * 65 values: five smaller, then 60 larger, closing with 2130969357, 2130969360, the run
   * 2130969401 to 2130969405 and the run 2130969479 to 2130969481.
   */
  public static final int[] attrIdSet138 =
      new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 2130968673, 2130968674, 2130968675,
        2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
        2130968683, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824,
        2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968897,
        2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968906,
        2130968983, 2130968984, 2130968985, 2130968986, 2130968991, 2130968992, 2130968993,
        2130968994, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969310,
        2130969311, 2130969312, 2130969318, 2130969319, 2130969320, 2130969357, 2130969360,
        2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969479, 2130969480,
        2130969481
      };

  public static final int[] attrIdSet139 =
      new int[] {16842804, 2130968894, 2130968895};

  public static final int[] attrIdSet140 =
      new int[] {
        16842901, 16842904, 16842964, 2130968741, 2130968966, 2130968967, 2130968968, 2130968969,
        2130968970, 2130968971, 2130969128, 2130969353, 2130969354, 2130969579, 2130969590
      };

  /**
   * 30 values: two smaller, then 28 larger. It shares the run 2130968790 to 2130968795 and the
   * values 2130969147, 2130969316, 2130969474 and 2130969569 with attrIdSet2.
   */
  public static final int[] attrIdSet141 =
      new int[] {
        16842927, 16843072, 2130968691, 2130968754, 2130968755, 2130968790, 2130968791, 2130968792,
        2130968793, 2130968794, 2130968795, 2130969147, 2130969148, 2130969179, 2130969216,
        2130969264, 2130969265, 2130969316, 2130969474, 2130969476, 2130969477, 2130969569,
        2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969580,
        2130969581
      };

  public static final int[] attrIdSet142 =
      new int[] {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968647};

  /**
   * Eleven smaller values, identical to indices 1 to 11 of attrIdSet61; index 0 here holds what is
   * index 1 there.
   */
  public static final int[] attrIdSet143 =
      new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
      };

  public static final int[] attrIdSet144 =
      new int[] {
        16842960, 2130968637, 2130968784, 2130968785, 2130968880, 2130969061, 2130969241,
        2130969301, 2130969400, 2130969603, 2130969605
      };

  public static final int[] attrIdSet145 =
      new int[] {16842964, 2130968924, 2130968925, 2130968926, 2130969354};

  /**
   * 2130968787 at index 0 is also the only larger value of attrIdSet126; the rest form the run
   * 2130969334 to 2130969337.
   */
  public static final int[] attrIdSet146 =
      new int[] {2130968787, 2130969334, 2130969335, 2130969336, 2130969337};

  public static final int[] attrIdSet147 =
      new int[] {16842752, 16842970, 2130969285, 2130969288, 2130969549};

  /**
   * 2130968647 and 2130968648 at indices 1 and 2 also sit side by side in attrIdSet49, attrIdSet79
   * and attrIdSet124.
   */
  public static final int[] attrIdSet148 =
      new int[] {16842964, 2130968647, 2130968648};

  public static final int[] attrIdSet149 = new int[] {16842948};

  /**
   * Six consecutive numbers; index i holds 2130969621 + i.
   */
  public static final int[] attrIdSet150 =
      new int[] {2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626};

  public static final int[] attrIdSet151 =
      new int[] {16842960, 16842994, 16842995};

  /**
   * 29 consecutive numbers; index i holds 2130969415 + i, so the last, index 28, holds 2130969443.
   */
  public static final int[] attrIdSet152 =
      new int[] {
        2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
        2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428,
        2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435,
        2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
        2130969443
      };
}
