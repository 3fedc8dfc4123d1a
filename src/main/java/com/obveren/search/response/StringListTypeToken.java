/*
 * Captures the generic type List of String subtypes so Gson can deserialize a JSON array into it.
 */
package com.obveren.search.response;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
