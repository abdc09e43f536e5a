package app.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's servers (login, game and chat), which can't be had here. It speaks the
 * server side of the client's protocol over three loopback ports, with the client's own framing,
 * handshake, cipher, MAC and id tables, and answers from its own small state: the accounts and
 * characters given on its command line or in a file, who is where, and the chat channels.
 *
 * Start: java app.stub.StandInServer --login-port P --game-port P --chat-port P
 *            [--account user:password:Char1,Char2[:code[:rank]]]... [--accounts FILE] [--key FILE] [--capacity N]
 * An accounts file holds one account a line: user password Char1,Char2 [code] (# starts a comment).
 * An account with a code is asked for it after its password (LoginService). A rank of 5 or more
 * makes a staff account (Moderation).
 * The key file holds the server's EC key pair; it is made on the first start. The public key is
 * printed as "server key: ..." and goes to the client as its Settings.serverKey. The capacity is
 * how many players the game server lets in at once (no limit unless given); a game login past it
 * waits in the login queue until a place frees.
 */
public final class StandInServer {
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    // Game logins that the login server handed out and the game server has not yet taken: the
    // session key, as Base64, to the account.
    public final Map<String, Account> transfers = new ConcurrentHashMap<>();
    // Who is where: account name to the character chosen on the game server.
    public final Map<String, Character> whereabouts = new ConcurrentHashMap<>();
    // Chat channels by language id, each with the chat links that joined it.
    public final Map<Integer, List<ServerLink>> channels = new ConcurrentHashMap<>();
    // The open game links, for what one player sends to others (chat lines).
    public final List<GameService> games = new java.util.concurrent.CopyOnWriteArrayList<>();
    // Chat tokens that the game server handed out, as Base64, to the account.
    public final Map<String, Account> chatTokens = new ConcurrentHashMap<>();
    // Each character's bag and mailbox, and the market (Economy).
    public final Economy economy = new Economy(this);
    // Each account's friends and blocked players.
    public final Social social = new Social(this);
    // The guilds and their members (Guilds).
    public final Guilds guilds = new Guilds(this);
    // Each character's achievements and prize corner coins (Progress).
    public final Progress progress = new Progress(this);
    // Using what a character holds, and each character's party (Inventory).
    public final Inventory inventory = new Inventory(this);
    // Each character's PC boxes (Boxes).
    public final Boxes boxes = new Boxes(this);
    // The global market's listings (Market).
    public final Market market = new Market(this);
    // The NPC shop (Shops).
    public final Shops shops = new Shops(this);
    // The open trades with the stand-in's partner (Trades).
    public final Trades trades = new Trades(this);
    // The world's scripts and the encounter counters.
    public final World world = new World(this);
    // The stand-in's own player in the world and the battles it plays, which others watch (Spectators).
    public final Spectators spectators = new Spectators(this);
    // Items used on another item of the bag: planting and the item picker (Planting).
    public final Planting planting = new Planting(this);
    // The mini-games the world's scripts start (Games).
    public final Games miniGames = new Games(this);
    // The screens the server opens on a slot of its own: the soil plots' dialogs (Screens).
    public final Screens screens = new Screens(this);
    // The new game's starter choice (Intro).
    public final Intro intro = new Intro(this);
    // Duel challenges between the players in the world (Duels).
    public final Duels duels = new Duels(this);
    // The moderator's Player Search, for staff accounts (Moderation).
    public final Moderation moderation = new Moderation(this);
    // The points shop, the vault window (Vault).
    public final Vault vault = new Vault();
    // Players the game server lets in at once (--capacity); past it, game logins wait in the queue.
    public int capacity = Integer.MAX_VALUE;
    // The game links let in, and the game logins waiting for a place, first come first in.
    public final List<GameService> playing = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<GameService> queue = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final SecureRandom random = new SecureRandom();
    public final List<ServerSocket> listeners = new ArrayList<>();
    public final long startMillis = System.currentTimeMillis();
    public KeyPair keyPair;
    public final InetAddress host = InetAddress.getLoopbackAddress();
    public int loginPort;
    public int gamePort;
    // No chat server unless its port is given; port 0 takes any free port.
    public int chatPort = -1;
    public byte serverId = 1;
    public long nextCharacterId = 1;

    public static final class Account {
        public final long id;
        public final String name;
        public final String password;
        public final List<Character> characters = new ArrayList<>();
        /** The code the login server asks for after the password; empty asks for none. */
        public String code = "";
        /** The account's rank, its characters' (the slot map's first byte); staff from Moderation.STAFF_RANK up. */
        public byte rank;
        /** The saved-login token the login server hands out after a password login (LoginService); null until then. */
        public byte[] token;

        public Account(long id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    public static final class Character {
        public final long id;
        public final String name;
        public final Account account;
        // Where the character stands: the map (world, region, map bytes), the cell and the facing
        // (0 +y, 1 -y, 2 -x, 3 +x). The stand-in has no maps: everyone starts on map 0 at 8, 8.
        public byte world, region, map, facing;
        public short x = 8, y = 8;

        public Character(long id, String name, Account account) {
            this.id = id;
            this.name = name;
            this.account = account;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Path keyFile = Path.of("standin-server.key");
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            String value = i + 1 < args.length ? args[++i] : "";
            switch (arg) {
                case "--login-port": server.loginPort = Integer.parseInt(value); break;
                case "--game-port": server.gamePort = Integer.parseInt(value); break;
                case "--chat-port": server.chatPort = Integer.parseInt(value); break;
                case "--account": server.addAccount(value.split(":", 5)); break;
                case "--accounts": server.readAccounts(Path.of(value)); break;
                case "--key": keyFile = Path.of(value); break;
                case "--capacity": server.capacity = Integer.parseInt(value); break;
                default: throw new IllegalArgumentException("unknown option " + arg);
            }
        }
        server.keyPair = loadOrMakeKeyPair(keyFile);
        System.out.println("server key: " + Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded()));
        server.start();
        // The listeners run on daemon threads; the server lives until it is killed.
        Thread.currentThread().join();
    }

    /** Adds an account from its fields: name, password and, optionally, comma-separated characters. */
    public final Account addAccount(String[] fields) {
        Account account = new Account(this.accounts.size() + 1, fields[0], fields.length > 1 ? fields[1] : "");
        if (fields.length > 2) {
            for (String name : fields[2].split(",")) {
                if (!name.isBlank()) {
                    account.characters.add(new Character(this.nextCharacterId++, name.trim(), account));
                }
            }
        }
        if (fields.length > 3) {
            account.code = fields[3].trim();
        }
        if (fields.length > 4) {
            account.rank = Byte.parseByte(fields[4].trim());
        }
        this.accounts.put(account.name.toLowerCase(), account);
        return account;
    }

    public final void readAccounts(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                this.addAccount(line.split("\\s+", 4));
            }
        }
    }

    /** The key pair in the file (Base64 PKCS#8 private key, then Base64 X.509 public key), made when missing. */
    public static KeyPair loadOrMakeKeyPair(Path file) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC");
        if (Files.exists(file)) {
            List<String> lines = Files.readAllLines(file, StandardCharsets.US_ASCII);
            return new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(lines.get(1).trim()))),
                factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(lines.get(0).trim()))));
        }
        KeyPair pair = makeKeyPair();
        Files.writeString(file, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()) + "\n"
            + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()) + "\n", StandardCharsets.US_ASCII);
        return pair;
    }

    public static KeyPair makeKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    /** Opens the three ports on the loopback address and serves each accepted connection on its own thread. */
    public final void start() throws IOException {
        this.listen(this.loginPort, "login", socket -> new LoginService(this, new ServerLink(socket, (byte) 16, this.keyPair)).run());
        this.listen(this.gamePort, "game", socket -> new GameService(this, new ServerLink(socket, (byte) 4, this.keyPair)).run());
        if (this.chatPort >= 0) {
            this.listen(this.chatPort, "chat", socket -> new ChatService(this, new ServerLink(socket, (byte) 2, this.keyPair)).run());
        }
    }

    public interface Service {
        void serve(Socket socket) throws Exception;
    }

    public final void listen(int port, String name, Service service) throws IOException {
        ServerSocket listener = new ServerSocket();
        listener.bind(new InetSocketAddress(this.host, port));
        if (port == 0) {
            port = listener.getLocalPort();
        }
        switch (name) {
            case "login": this.loginPort = port; break;
            case "game": this.gamePort = port; break;
            default: this.chatPort = port;
        }
        System.out.println(name + " server on " + this.host.getHostAddress() + ":" + port);
        Thread acceptor = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    Thread worker = new Thread(() -> {
                        try (socket) {
                            service.serve(socket);
                        } catch (Exception e) {
                            System.out.println(name + " connection ended: " + e);
                        }
                    }, name + "-link");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name + "-accept");
        acceptor.setDaemon(true);
        this.listeners.add(listener);
        acceptor.start();
    }

    /** Closes the ports; links already open end when their clients leave. */
    public final void stop() throws IOException {
        for (ServerSocket listener : this.listeners) {
            listener.close();
        }
    }

    /** Lets a game login in when there is a place and no one waits before it; else it joins the queue. */
    public final synchronized boolean letIn(GameService game) {
        if (this.queue.isEmpty() && this.playing.size() < this.capacity) {
            this.playing.add(game);
            return true;
        }
        this.queue.add(game);
        this.tellQueue();
        return false;
    }

    /** A game link ends: its place, or its turn in the queue, frees, and those waiting move up. */
    public final synchronized void leave(GameService game) {
        this.playing.remove(game);
        this.queue.remove(game);
        while (!this.queue.isEmpty() && this.playing.size() < this.capacity) {
            GameService next = this.queue.remove(0);
            this.playing.add(next);
            try {
                next.admit();
            } catch (IOException e) {
                System.out.println("game: the queued login of " + next.account.name + " is gone: " + e);
            }
        }
        this.tellQueue();
    }

    /** Tells each waiting login its place in the queue and the queue's length. */
    public final void tellQueue() {
        for (int i = 0; i < this.queue.size(); i++) {
            try {
                this.queue.get(i).queued(i + 1, this.queue.size());
            } catch (IOException e) {
                System.out.println("game: a queued login is gone: " + e);
            }
        }
    }

    public final byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        this.random.nextBytes(bytes);
        return bytes;
    }
}
