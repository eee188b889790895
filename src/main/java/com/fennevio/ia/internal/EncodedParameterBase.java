package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * A parameter paired with the name of its encoding.
 */
public abstract class EncodedParameterBase {
    private Parameter parameter;
    private String encoding;

    protected EncodedParameterBase(Parameter parameter, String encoding) {
        this.parameter = parameter;
        this.encoding = encoding;
    }

    protected EncodedParameterBase() {
    }
}
