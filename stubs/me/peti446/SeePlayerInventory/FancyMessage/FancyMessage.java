// Replacement, written for this project, for the FancyMessage chat-message library the plugin
// bundled: a message of parts, each with its text, colour, tooltip and click command, sent as the
// JSON of the vanilla /tellraw command.
package me.peti446.SeePlayerInventory.FancyMessage;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import com.google.gson.stream.JsonWriter;

public class FancyMessage implements JsonRepresentedObject {
	private final List<MessagePart> parts = new ArrayList<MessagePart>();

	public FancyMessage(String firstPartText) {
		parts.add(new MessagePart(firstPartText));
	}

	private MessagePart latest() {
		return parts.get(parts.size() - 1);
	}

	/** Sets the text of the current (last) part. */
	public FancyMessage text(String text) {
		latest().text = text;
		return this;
	}

	public FancyMessage color(ChatColor color) {
		latest().color = color;
		return this;
	}

	public FancyMessage tooltip(String text) {
		latest().tooltip = text;
		return this;
	}

	public FancyMessage command(String command) {
		latest().command = command;
		return this;
	}

	/** Starts a new part. */
	public FancyMessage then(String text) {
		parts.add(new MessagePart(text));
		return this;
	}

	@Override
	public void writeJson(JsonWriter json) throws IOException {
		json.beginObject().name("text").value("").name("extra").beginArray();
		for (MessagePart part : parts)
			part.writeJson(json);
		json.endArray().endObject();
	}

	public String toJSONString() {
		StringWriter text = new StringWriter();
		try {
			writeJson(new JsonWriter(text));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	/** Has the console run /tellraw for the player with this message. */
	public void send(Player player) {
		Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "tellraw " + player.getName() + " " + toJSONString());
	}

	static class MessagePart implements JsonRepresentedObject {
		String text;
		ChatColor color;
		String tooltip;
		String command;

		MessagePart(String text) {
			this.text = text;
		}

		@Override
		public void writeJson(JsonWriter json) throws IOException {
			json.beginObject().name("text").value(text);
			if (color != null)
				json.name("color").value(color.name().toLowerCase());
			if (tooltip != null)
				json.name("hoverEvent").beginObject().name("action").value("show_text").name("value").value(tooltip).endObject();
			if (command != null)
				json.name("clickEvent").beginObject().name("action").value("run_command").name("value").value(command).endObject();
			json.endObject();
		}
	}
}
