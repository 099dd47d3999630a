/*
 * Publishes Discord rich presence through Discord's local IPC pipe on Windows. tick() runs on the
 * game thread and, on every 40th call, rebuilds the desired activity JSON into a volatile field. A
 * daemon thread started by start() calls sync() every 5 s. sync() connects lazily and sends
 * SET_ACTIVITY only when the activity differs from the last one acknowledged. On any error it
 * closes the pipe and waits 30 s before trying again. Only that thread touches pipe, sent and
 * nextConnect.
 */
package com.jaldato.client189;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

import net.minecraft.client.Minecraft;

/** Drives Discord rich presence over the local IPC named pipe, no native deps. */
public final class DiscordPresence {
    private static final String APP_ID = "YOUR_DISCORD_APP_ID"; // Discord application id
    private static final long STARTED = System.currentTimeMillis();
    // Desired activity as JSON; "" = clear. Written by the client tick, read by the pipe thread.
    private static volatile String wanted;
    /**
     * The last activity Discord acknowledged. It is reset to null on connect and on close, so the
     * current activity is sent again over a new connection.
     */
    private static String sent;
    private static RandomAccessFile pipe;
    private static long nextConnect;
    private static int ticks;

    private DiscordPresence() {
    }

    public static void start() {
        if (!System.getProperty("os.name", "").toLowerCase().startsWith("windows"))
            return; // named pipes only here (Discord uses a unix socket elsewhere)
        Thread t = new Thread(() -> {
            while (true) {
                sync();
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "DNZ Discord");
        // A daemon thread, so it doesn't keep the JVM running after the game exits.
        t.setDaemon(true);
        t.start();
    }

    // Runs on the game thread; only rebuilds the desired JSON. The pipe thread does the I/O.
    public static void tick(Minecraft mc) {
        // Only every 40th call rebuilds the activity; the other calls only count.
        if (++ticks % 40 != 0) // ~2 s
            return;
        Module m = Modules.get("discord");
        if (m == null || !m.enabled()) {
            // An empty string rather than null, so sync() clears a presence that is already shown
            // instead of skipping it.
            wanted = "";
            return;
        }
        String details, state = null;
        if (mc.field_71441_e == null) {
            details = Lang.t("Ana menüde", "In the menu");
        } else if (mc.func_71356_B()) {
            details = Lang.t("Tek oyunculu", "Singleplayer");
        } else {
            details = Lang.t("Çok oyunculu", "Multiplayer");
            Module streamer = Modules.get("streamer");
            // The server address is shown only when the streamer module is missing or off.
            if (mc.func_147104_D() != null && (streamer == null || !streamer.enabled()))
                state = mc.func_147104_D().field_78845_b;
        }
        JsonObject activity = new JsonObject();
        activity.addProperty("details", details + " · 1.8.9");
        if (state != null)
            activity.addProperty("state", state);
        JsonObject times = new JsonObject();
        // The start time is fixed when the class loads, so Discord's elapsed timer counts from
        // then, not from joining a world.
        times.addProperty("start", STARTED);
        activity.add("timestamps", times);
        JsonObject assets = new JsonObject();
        assets.addProperty("large_image", "logo");
        assets.addProperty("large_text", "DNZ Client 0.1.0 (1.8.9)");
        activity.add("assets", assets);
        JsonArray buttons = new JsonArray();
        JsonObject site = new JsonObject();
        site.addProperty("label", "DNZ Client");
        site.addProperty("url", "https://client.example");
        buttons.add(site);
        activity.add("buttons", buttons);
        wanted = activity.toString();
    }

    private static void sync() {
        String activity = wanted;
        // wanted is null until tick() first rebuilds it, so nothing is sent before then.
        if (activity == null)
            return;
        try {
            if (pipe == null) {
                // With no connection, an empty activity needs no clear, and connecting is skipped
                // during the back-off window.
                if (activity.isEmpty() || System.currentTimeMillis() < nextConnect)
                    return;
                connect();
                if (pipe == null)
                    return;
            }
            // An unchanged activity is not sent again.
            if (activity.equals(sent))
                return;
            // An empty activity leaves out the activity key, so args holds only the pid and the
            // presence is cleared.
            String args = "{\"pid\":" + pid() + (activity.isEmpty() ? "" : ",\"activity\":" + activity) + "}";
            // Opcode 1 carries commands, and each request gets a fresh random nonce.
            send(1, "{\"cmd\":\"SET_ACTIVITY\",\"args\":" + args + ",\"nonce\":\"" + UUID.randomUUID() + "\"}");
            receive(); // ack
            // The activity counts as sent only after the reply is read; a failure goes to the
            // catch, where close() clears sent.
            sent = activity;
        } catch (Exception e) {
            close();
            nextConnect = System.currentTimeMillis() + 30000; // back off before reconnecting
        }
    }

    private static long pid() {
        String name = ManagementFactory.getRuntimeMXBean().getName(); // pid@host on HotSpot
        try {
            // Takes the text before '@'. A name without '@' makes indexOf return -1 and substring
            // throw, so the pid falls back to 0.
            return Long.parseLong(name.substring(0, name.indexOf('@')));
        } catch (Exception e) {
            return 0;
        }
    }

    private static void connect() {
        // Tries pipes numbered 0 to 9 in order and keeps the first one that answers the handshake
        // with READY.
        for (int i = 0; i < 10; i++) {
            try {
                pipe = new RandomAccessFile("\\\\.\\pipe\\discord-ipc-" + i, "rw");
                // Opcode 0 is the handshake that carries the application id.
                send(0, "{\"v\":1,\"client_id\":\"" + APP_ID + "\"}");
                if (receive().contains("READY")) {
                    sent = null;
                    return;
                }
            } catch (Exception e) {
                // pipe i absent or handshake refused -- try the next one
            }
            // Reached when a pipe replied without READY or threw; the pipe is closed before the
            // next index is tried.
            close();
        }
        // No pipe worked, so pipe stays null and sync() waits 30 s before connecting again.
        nextConnect = System.currentTimeMillis() + 30000;
    }

    private static void close() {
        if (pipe != null) {
            try {
                pipe.close();
            } catch (IOException e) {
                // nothing to do
            }
            pipe = null;
        }
        sent = null;
    }

    // Discord IPC framing: [op int32 LE][len int32 LE][json utf-8].
    private static void send(int op, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        // A 20-byte body gives a 28-byte frame: the op, then 20, then the bytes.
        frame.putInt(op).putInt(body.length).put(body);
        pipe.write(frame.array());
    }

    private static String receive() throws IOException {
        byte[] header = new byte[8];
        pipe.readFully(header);
        ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        int op = h.getInt();
        int length = h.getInt();
        // Rejects a negative length or one over 1 MiB before allocating the buffer.
        if (length < 0 || length > 1 << 20)
            throw new IOException("bad frame");
        byte[] body = new byte[length];
        pipe.readFully(body);
        String text = new String(body, "UTF-8");
        // The op-2 text becomes the exception message, and the catch in sync() then closes the
        // pipe and backs off.
        if (op == 2)
            throw new IOException(text); // Discord closed the connection
        return text;
    }
}
