/* Stands in for the streaming service, which cannot be had here: answers DescribeStream and DescribeChannel. */
package software.amazon.awssdk.services.kinesis.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * HTTP server on 127.0.0.1 that answers the clients' POSTs from a state file, re-read on every request. The file holds
 * one resource a line, {@code stream NAME STATUS} or {@code channel ARN STATUS}; blank lines are ignored.
 */
public final class StandInKinesisService {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path stateFile;

    private StandInKinesisService(HttpServer server, ExecutorService executor, Path stateFile) {
        this.server = server;
        this.executor = executor;
        this.stateFile = stateFile;
    }

    /**
     * Runs the service until the process is stopped.
     *
     * @param args
     *        the port (0 for any free port) and the state file's path.
     */
    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: StandInKinesisService PORT STATE_FILE");
            System.exit(2);
        }
        StandInKinesisService service = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("listening on port " + service.port());
    }

    /**
     * Starts the service.
     *
     * @param port
     *        the port to listen on, or 0 for any free port.
     * @param stateFile
     *        the file that lists the streams and channels.
     * @return the running service.
     */
    public static StandInKinesisService start(int port, Path stateFile) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stand-in-kinesis");
                thread.setDaemon(true);
                return thread;
            });
            StandInKinesisService service = new StandInKinesisService(server, executor, stateFile);
            server.createContext("/", service::handle);
            server.setExecutor(executor);
            server.start();
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the port the service listens on.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Stops the service at once.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        ObjectNode reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = error("InvalidArgumentException", "Only POST is answered");
            } else {
                String operation = exchange.getRequestHeaders().getFirst("X-Operation");
                JsonNode body = MAPPER.readTree(exchange.getRequestBody());
                if ("DescribeStream".equals(operation)) {
                    String name = body.path("StreamName").textValue();
                    String found = state().get("stream " + name);
                    status = found == null ? 400 : 200;
                    reply = found == null ? error("ResourceNotFoundException", "Stream " + name + " not found")
                            : description("StreamDescription", "StreamStatus", found);
                } else if ("DescribeChannel".equals(operation)) {
                    String arn = body.path("ChannelARN").textValue();
                    String found = state().get("channel " + arn);
                    status = found == null ? 400 : 200;
                    reply = found == null ? error("ResourceNotFoundException", "Channel " + arn + " not found")
                            : description("ChannelDescription", "ChannelStatus", found);
                } else {
                    reply = error("InvalidArgumentException", "Unknown operation " + operation);
                }
            }
        } catch (IOException | RuntimeException e) {
            status = 500;
            reply = error("InternalFailure", String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The state file as "stream NAME" or "channel ARN" to status; a missing file holds nothing. */
    private Map<String, String> state() throws IOException {
        Map<String, String> resources = new HashMap<>();
        try {
            for (String line : Files.readAllLines(stateFile)) {
                String[] words = line.trim().split("\\s+");
                if (words.length == 3) {
                    resources.put(words[0] + " " + words[1], words[2]);
                } else if (!line.isBlank()) {
                    throw new IOException("Bad line in " + stateFile + ": " + line);
                }
            }
        } catch (NoSuchFileException e) {
            // nothing exists yet
        }
        return resources;
    }

    private static ObjectNode description(String name, String statusName, String status) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.putObject(name).put(statusName, status);
        return reply;
    }

    private static ObjectNode error(String type, String message) {
        return MAPPER.createObjectNode().put("__type", type).put("message", message);
    }
}
