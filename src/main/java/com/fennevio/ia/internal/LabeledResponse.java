package com.fennevio.ia.internal;

import net.minidev.json.JSONObject;

/**
 * Holds an id, a label and a JSON response.
 */
public final class LabeledResponse {

  /**
   * id
   */
  private long id;

  /**
   * JSON response
   */
  private JSONObject response;

  /**
   * label of the action
   */
  private String label;

  /**
   * Plain holder; the id defaults to 0 and the response and label default to null until set.
   */
  public final long getId() {
    return id;
  }

  public final String getLabel() {
    return label;
  }

  /**
   * Any long is accepted, and no range is checked.
   */
  public final void setId(long id) {
    this.id = id;
  }

  /**
   * Stores the given object itself, so later changes to it show through getResponse.
   */
  public final void setResponse(JSONObject jsonObject) {
    this.response = jsonObject;
  }

  public final JSONObject getResponse() {
    return response;
  }

  public final void setLabel(String label) {
    this.label = label;
  }
}
