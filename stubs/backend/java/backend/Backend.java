package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend: every host the app calls (the API hosts
 * api.example and backend.example, the environment hosts env.example and
 * utils.appservices.example, the upload hosts api2.images.example, media.example and
 * api.uploads.example, and files.example for images), served as one HTTPS server on
 * 127.0.0.1:443 with a self-signed certificate for all of those names. The app's JVM reaches it
 * through -Djdk.net.hosts.file=stubs/backend/hosts and trusts it through
 * -Djavax.net.ssl.trustStore=stubs/backend/truststore.p12 (see run.sh); no address in the app
 * changes.
 *
 * It keeps state in memory (accounts, passwords, tokens, profiles, verification codes, PINs,
 * security answers, uploads; optionally saved to --state FILE), seeded from the data files in
 * stubs/backend/data/ at start. Codes the real service would send by SMS, WhatsApp or e-mail are
 * written to its log (stdout and --log FILE, lines starting "CODE"), which stands in for the user's
 * phone and mailbox. Requests that carry a y00 header are opened, and their answers sealed, with
 * the app's own com.ralvezo.biyuyo.utils.BiyuyoCrypt.BiyuyoCrypt (compiled in by run.sh); the
 * others are served plain.
 *
 * Layout: core classes here in package backend (Backend = TLS + dispatch, Router, Call = one
 * decrypted request, Reply, Fail = an error answer, Crypto, Json, Data = data files, Store = state,
 * Accounts = user/token/profile views shared by groups, Log) and one class per group of endpoints.
 *
 * How to add an endpoint group: write a class implementing Group (see EnvironmentGroup for a
 * small example) whose register(Router) adds routes such as
 *     router.get("/wallet/{id}", call -> Reply.ok(...));   // "{x}" = one path piece
 *     router.get("/bank/**", call -> ...);                  // "**" = the rest; call.pairs() reads it
 * use call.user() for an authenticated route (401 when the token is wrong), call.param(...) for
 * form/JSON fields, throw new Fail(status, message) for an error answer, call.store().table(name)
 * for state rows (seeded from data/NAME.json when present) and call.data() for catalogues; then
 * add one line to GROUPS below. Handlers run one at a time (under the store's lock).
 */
public final class Backend {

    /** Registration point: one entry per endpoint group. */
    static final Group[] GROUPS = {
            new EnvironmentGroup(),   // environment, settings, catalogues
            new AuthGroup(),          // login, registration, recovery
            new ProfileGroup(),       // profile, verification, PIN, security questions
            new TermsGroup(),         // terms and conditions
            new FilesGroup(),         // uploads and images
            new WalletGroup(),        // wallet and balance, transfer, directory
            new DepositGroup(),       // deposits
            new WithdrawalGroup(),    // withdrawals
            new BankGroup(),          // banks and bank accounts, commissions
            new ServicesGroup(),      // service payments
            new ScheduledGroup(),     // scheduled service payments
            new TicketGroup(),        // support tickets
            new ClaimGroup(),         // claims on service payments and deposits
            new NotificationGroup(),  // in-app notifications
            new PointsGroup(),        // points, partner, products, lottery
            new ChannelGroup(),       // SMS / WhatsApp channels, offline catalogue
            new ReferGroup(),         // refer a friend
    };

    private final Router router = new Router();
    private final Store store;
    private final Data data;

    Backend(Data data, Store store) {
        this.data = data;
        this.store = store;
        for (Group group : GROUPS)
            group.register(router);
    }

    public static void main(String[] args) throws Exception {
        int port = 443;
        String host = "127.0.0.1";
        Path dataDir = Paths.get("stubs/backend/data");
        Path keystore = Paths.get("stubs/backend/keystore.p12");
        String storePass = "changeit";
        Path state = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--host": host = args[++i]; break;
                case "--data": dataDir = Paths.get(args[++i]); break;
                case "--keystore": keystore = Paths.get(args[++i]); break;
                case "--storepass": storePass = args[++i]; break;
                case "--log": Log.toFile(Paths.get(args[++i])); break;
                case "--state": state = Paths.get(args[++i]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Data data = new Data(dataDir);
        Store store = Store.open(data, state);
        Backend backend = new Backend(data, store);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, storePass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(host, port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", backend::serve);

        Runnable stop = () -> {
            server.stop(0);
            pool.shutdownNow();
            Log.line("backend stopped");
        };
        onSignal("TERM", stop);
        onSignal("INT", stop);
        server.start();
        Log.line("backend ready on https://" + host + ":" + port + " (data " + dataDir + ", "
                + store.users().size() + " accounts)");
    }

    /**
     * Runs action then exits with status 0 on the named signal (through sun.misc.Signal, looked up
     * reflectively so the build shows no internal-API warnings). Without it the JVM's own handling
     * stays: shutdown with status 128+signal.
     */
    private static void onSignal(String name, Runnable action) {
        try {
            Class<?> signal = Class.forName("sun.misc.Signal");
            Class<?> handler = Class.forName("sun.misc.SignalHandler");
            Object proxy = Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler},
                    (self, method, args) -> {
                        switch (method.getName()) {
                            case "handle":
                                action.run();
                                Runtime.getRuntime().halt(0);
                                return null;
                            case "hashCode":
                                return System.identityHashCode(self);
                            case "equals":
                                return self == args[0];
                            default:
                                return "signal handler " + name;
                        }
                    });
            signal.getMethod("handle", signal, handler).invoke(null, signal.getConstructor(String.class).newInstance(name), proxy);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.line("no handler for SIG" + name + ": " + e);
        }
    }

    void serve(HttpExchange exchange) {
        Call call = null;
        Reply reply;
        try {
            call = Call.read(exchange, store, data);
            synchronized (store) {
                reply = router.dispatch(call);
                if (!"GET".equals(call.method()))
                    store.saveIfPersistent();
            }
        } catch (Fail fail) {
            reply = fail.reply();
        } catch (Throwable e) {
            Log.error("handler failed", e);
            reply = Reply.message(500, "Error interno del servidor.");
        }
        try {
            byte[] body;
            String type;
            String y00 = exchange.getRequestHeaders().getFirst("y00");
            boolean encrypted = call != null ? call.encrypted() : y00 != null && !y00.isEmpty();
            if (reply.bytes() != null) {
                body = reply.bytes();
                type = reply.contentType();
            } else {
                String text = reply.json().toString();
                if (encrypted) {
                    text = Crypto.seal(text);
                    type = "text/plain; charset=utf-8";
                } else {
                    type = "application/json; charset=utf-8";
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            Log.line((call != null ? call.method() + " " + call.host() + call.describePath() : exchange.getRequestMethod()
                    + " " + exchange.getRequestURI()) + " -> " + reply.status()
                    + (encrypted ? " (encrypted)" : "")
                    + (reply.bytes() == null ? " " + Log.shorten(reply.json().toString()) : " " + body.length + " bytes")
                    + (reply.location() != null ? " to " + reply.location() : ""));
            exchange.getResponseHeaders().set("Content-Type", type);
            if (reply.location() != null)
                exchange.getResponseHeaders().set("Location", reply.location());
            exchange.sendResponseHeaders(reply.status(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Throwable e) {
            Log.error("could not answer", e);
        } finally {
            exchange.close();
        }
    }
}
