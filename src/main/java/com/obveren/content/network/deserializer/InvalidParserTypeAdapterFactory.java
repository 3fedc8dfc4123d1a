/*
 * Wraps Gson type adapters so that a value that fails to parse becomes null instead of ending the
 * whole parse. create never returns null, so each type this factory is asked about gets a wrapping
 * adapter that hands the real work to a delegate.
 */
package com.obveren.content.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.logging.Logger2;

public final class InvalidParserTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the next adapter for the type
        // and the lookup cannot come back here; without a Gson the delegate is null, so write does
        // nothing and read returns null.
        TypeAdapter delegateAdapter = gson!=null?gson.getDelegateAdapter(this, type):null;

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                if(delegateAdapter!=null){
                    delegateAdapter.write(writer,value);
                }
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                try {
                    if(delegateAdapter!=null){
                        //noinspection unchecked
                        return (T)delegateAdapter.read(jsonReader);
                    }
                }catch (Throwable throwable){
                    // Values of the wrong type are logged and skipped instead of failing the whole parse
                    Logger2.INSTANCE.log("Wrong Data Type: " + new Exception(throwable));
                    if (jsonReader != null) {
                        jsonReader.skipValue();
                    }
                }
                return null;
            }
        };
    }
}
