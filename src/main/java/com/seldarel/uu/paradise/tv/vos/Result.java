/*
 * Marks a polymorphic type that Jackson resolves by its "type" property, where the name "data"
 * selects Data, and it ignores unknown properties.
 */
package com.seldarel.uu.paradise.tv.vos;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="type")
@JsonSubTypes(@JsonSubTypes.Type(name="data", value = Data.class))


public interface Result {

}
