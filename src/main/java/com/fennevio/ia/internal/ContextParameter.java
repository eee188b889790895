package com.fennevio.ia.internal;

/**
 * Name and value pair.
 */
public final class ContextParameter {

  /**
   * Flag, never set
   */
  private Boolean flag;

  /**
   * Contains the value of the tag
   */
  private String value;

  /**
   * Name of the item of interest.
   */
  private String name;

  /**
   * Constructor
   *
   * @param id name of the object
   * @param lifeTime value for the tag
   */
  public ContextParameter(String id, String lifeTime) {
    // Delegates to the private constructor; the byte argument only tells the two signatures apart.
    this(id, lifeTime, (byte) 0);
  }


  /**
   * Constructor
   *
   * @param id name of the object
   * @param lifeTime value for the tag
   * @param optional unused
   */
  private ContextParameter(String id, String lifeTime, byte optional) {
    this.name = id;
    this.value = lifeTime;
    this.flag = null;
  }

  /**
   * Always false; the flag field is never read.
   */
  public final boolean isFlagged() {
    return false;
  }

  public final String getValue() {
    return value;
  }

  public final String getName() {
    return name;
  }
}
