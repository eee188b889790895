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
   * @param name name of the object
   * @param value value for the tag
   */
  public ContextParameter(String name, String value) {
    // Delegates to the private constructor; the byte argument only tells the two signatures apart.
    this(name, value, (byte) 0);
  }


  /**
   * Constructor
   *
   * @param name name of the object
   * @param value value for the tag
   * @param optional unused
   */
  private ContextParameter(String name, String value, byte optional) {
    this.name = name;
    this.value = value;
    this.flag = null;
  }

  /**
   * Always false; the flag field is never read.
   */
  public final boolean isFlagged() {
    return false;
  }

  /**
   * Name and value are fixed at construction, since the class has no setters.
   */
  public final String getValue() {
    return value;
  }

  public final String getName() {
    return name;
  }
}
