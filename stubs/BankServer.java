// STAND-IN for the bank's HTTP server (not the real thing). Answers every GET
// "...?id=<phone>&msg=<text>" with 200 text/plain "<first word of msg> received from <phone>",
// appends "<phone> <decoded msg>" as one line to a log file and prints it.
// Run: java -cp target/test-classes BankServer [port=8765] [log=bank-log.txt]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class BankServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String log = args.length > 1 ? args[1] : "bank-log.txt";
        start(port, log);
        System.out.println("bank stand-in listening on http://127.0.0.1:" + port + "/ log " + log);
    }

    public static HttpServer start(int port, final String logPath) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> handle(ex, logPath));
        server.start();
        return server;
    }

    private static synchronized void handle(HttpExchange ex, String logPath) throws IOException {
        String id = "", msg = "";
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (key.equals("id")) id = value;
                else if (key.equals("msg")) msg = value;
            }
        }
        String line = id + " " + msg;
        try (Writer w = new OutputStreamWriter(new FileOutputStream(logPath, true), "UTF-8")) {
            w.write(line + "\n");
            w.flush();
        }
        System.out.println(line);
        String word = msg.trim().split(" ")[0];
        byte[] body = ((word.isEmpty() ? "request" : word) + " received from " + id + "\n").getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) throws IOException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException badEscape) {
            return s; // keep a malformed %XX as sent
        }
    }
}
