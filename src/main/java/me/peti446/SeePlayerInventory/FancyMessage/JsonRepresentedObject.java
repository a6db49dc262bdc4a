/*
 * Lets a type write itself as JSON through a Gson JsonWriter stream.
 */
package me.peti446.SeePlayerInventory.FancyMessage;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

//Interface for JSON types
interface JsonRepresentedObject {
    public void writeJson(JsonWriter json) throws IOException;
}
