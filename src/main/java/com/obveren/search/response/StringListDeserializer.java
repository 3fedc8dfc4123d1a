/*
 * Gson deserializer that builds a StringList from either a JSON array of strings or a single
 * scalar value. It substitutes an empty list when the element or the deserialized result is null.
 */
package com.obveren.search.response;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class StringListDeserializer implements JsonDeserializer<StringList> {
	@Nullable
	@Override
	public StringList deserialize(
			@Nullable JsonElement json,
			@Nullable Type typeOfT,
			@Nullable JsonDeserializationContext context
	) {
		StringList stringList = new StringList();
		// An array goes through the context with the List<String> token, so ["a","b"] gives [a,
		// b]. A missing context or a null result gives an empty list; any other non-null element
		// is read with getAsString.
		if (json != null && json.isJsonArray()) {
			List<String> data = context == null ? null : context.deserialize(
					json,
					new StringListTypeToken().getType()
			);
			stringList.setList(data == null ? CollectionsKt.emptyList() : data);
		} else {
			// A single value is wrapped into a one-element list
			stringList.setList(
					json == null
							? CollectionsKt.emptyList()
							: CollectionsKt.listOf(json.getAsString())
			);
		}
		return stringList;
	}
}
