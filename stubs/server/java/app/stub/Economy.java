package app.stub;

import app.ui.ActionStateRestorer;
import app.ui.AttributeUpdatePacket;
import app.ui.ConnectionState;
import app.ui.EntryGroup;
import app.ui.FlagPacket2;
import app.ui.ListRecord;
import app.ui.MoneyUpdate;
import app.ui.NotificationUpdate;
import app.ui.OpenMailRequest;
import app.ui.ReadWriteAction;
import app.ui.SendMailPacket;
import app.ui.SlotSync;
import app.ui.SplitRequest;
import app.ui.StateToggle;
import app.ui.TradeRequestPacket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): each character's bag and mailbox, kept in
 * memory for as long as the server runs. It answers the client's economy messages with the work
 * they ask for: the bag and the money on entering the world, tossing from the bag, the mail
 * lists, sending a mail (its items leave the sender's bag, its money the sender's balance) and
 * opening one.
 */
public final class Economy {
    /** The bag kind the client keeps items under (ValueKind code 1, GameClient.spellSlots[1]). */
    public static final byte BAG = 1;
    /**
     * A new character's bag: item id and count, in pairs (item ids the client's item table holds;
     * 1050, a dye, takes its use from data/data.pak, and 2001 is the hat data/sprites/addons.pak gives;
     * 1028 and 1270 take theirs from data/data.pak too, 1030 its stats, and 5249 is one of SeedPlantDialog4's plants;
     * 1004 is the key item that opens a guild leader's name-and-tag dialog; 339 a TM, which data/data.pak
     * makes a move learner of card 249, Inventory.TM_MOVES; 1019, a medicine, which data/data.pak gives a battle use;
     * 5485 and 5486, seeds of the soil plots' first dialog (SeedPlantDialog), which data/data.pak adds to the item
     * table, as 1030 is one of the second's; 1031, another berry, whose stats data/data.pak gives, four for two plots
     * of the third, SeedPlantDialog3, which takes twice a plot's seeds).
     */
    public static final short[] START_BAG = {1000, 5, 1001, 3, 1003, 1, 1004, 1, 1050, 2, 2001, 1, 1028, 2, 1030, 1, 1270, 2, 5249, 1, 339, 1, 1019, 2, 5485, 3, 5486, 2, 1031, 4};
    /** Mails per list page, and how long a mail is kept (seconds). */
    public static final int PAGE = 10, KEEP = 30 * 24 * 3600;
    // The mail status codes (MailError's ordinals): a refused mail (the send button comes back), an
    // unknown recipient, and a sent mail (the form empties).
    public static final byte REFUSED = 0, NO_RECIPIENT = 1, SENT = 4;
    /** A new character's money. JUDGEMENT: the code gives no first balance; made up. */
    public static final int START_MONEY = 5000;

    public static final class Stack {
        public final long key;
        public final short item;
        public short count;
        /** Its colour variant (dyed, Inventory), 0 for none. */
        public byte colour;

        public Stack(long key, short item, short count) {
            this.key = key;
            this.item = item;
            this.count = count;
        }
    }

    public static final class Mail {
        public final long id;
        public final long senderId;
        public final String sender, recipient, subject, body;
        public final int expires;
        public final List<Stack> items = new ArrayList<>();
        public int money;
        public boolean claimed;

        public Mail(long id, long senderId, String sender, String recipient, String subject, String body, int expires) {
            this.id = id;
            this.senderId = senderId;
            this.sender = sender;
            this.recipient = recipient;
            this.subject = subject;
            this.body = body;
            this.expires = expires;
        }
    }

    /** What one character holds: bag stacks by key, its money, and its in- and outbox, newest first. */
    public static final class Holdings {
        public final Map<Long, Stack> bag = new LinkedHashMap<>();
        public int money = START_MONEY;
        public final List<Mail> inbox = new ArrayList<>(), outbox = new ArrayList<>();
    }

    public final StandInServer server;
    public final Map<Long, Holdings> holdings = new ConcurrentHashMap<>();
    public long nextKey = 1_000_000;

    public Economy(StandInServer server) {
        this.server = server;
    }

    /** The character's holdings; a new character starts with START_BAG. */
    public final synchronized Holdings of(StandInServer.Character character) {
        return this.holdings.computeIfAbsent(character.id, id -> {
            Holdings fresh = new Holdings();
            for (int i = 0; i < START_BAG.length; i += 2) {
                Stack stack = new Stack(this.nextKey++, START_BAG[i], START_BAG[i + 1]);
                fresh.bag.put(stack.key, stack);
            }
            return fresh;
        });
    }

    /** The character of that name, or null. */
    public final StandInServer.Character find(String name) {
        for (StandInServer.Account account : this.server.accounts.values()) {
            for (StandInServer.Character character : account.characters) {
                if (character.name.equalsIgnoreCase(name)) {
                    return character;
                }
            }
        }
        return null;
    }

    /** Answers an economy message of the game link's character; false when the type isn't one. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        StandInServer.Character self = game.inWorld();
        if (type == SplitRequest.class) {
            this.toss(game, self, message.getLong(), message.getShort());
        } else if (type == FlagPacket2.class) {
            this.sendMails(game, self, message.getShort(), message.get() == 1);
        } else if (type == SendMailPacket.class) {
            this.sendMail(game, self, message);
        } else if (type == OpenMailRequest.class) {
            this.openMail(game, self, message.getLong());
        } else if (type == TradeRequestPacket.class) {
            this.onMail(game, self, message);
        } else {
            return false;
        }
        return true;
    }

    /** The bag on entering the world (AuthRequest): the kind the client uses, then all of its stacks. */
    public final void enter(GameService game) throws IOException {
        Holdings holdings = this.of(game.inWorld());
        game.link.send(game.id(ConnectionState.IN_GAME, ActionStateRestorer.class), buffer -> buffer.put(BAG));
        game.link.send(game.id(ConnectionState.IN_GAME, EntryGroup.class), buffer -> {
            buffer.put(BAG);
            buffer.put((byte) 1);
            synchronized (this) {
                buffer.putShort((short) holdings.bag.size());
                for (Stack stack : holdings.bag.values()) {
                    writeStack(buffer, stack);
                }
            }
        });
        this.sendMoney(game, holdings);
    }

    /** Tells the client the character's money (MoneyUpdate). */
    public final void sendMoney(GameService game, Holdings holdings) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, MoneyUpdate.class), buffer -> buffer.putInt(holdings.money));
    }

    /** An item stack as SchemaReader.readValueSpec reads it: the colour its only optional field (flag 4). */
    public static void writeStack(ByteBuffer buffer, Stack stack) {
        buffer.put((byte) (stack.colour == 0 ? 0 : 4));
        buffer.putLong(stack.key);
        buffer.putShort(stack.item);
        buffer.putShort(stack.count);
        buffer.put(BAG);
        if (stack.colour != 0) {
            buffer.put(stack.colour);
        }
    }

    /** Takes up to amount from one stack; an emptied stack leaves the bag. */
    public final void toss(GameService game, StandInServer.Character self, long key, short amount) throws IOException {
        Stack stack = this.take(this.of(self), key, amount);
        if (stack != null) {
            this.sendCount(game, stack);
        }
    }

    /** Removes up to amount from the stack; the stack as it is left, or null when the bag has no such stack. */
    public final synchronized Stack take(Holdings holdings, long key, int amount) {
        Stack stack = holdings.bag.get(key);
        if (stack == null || amount <= 0) {
            return null;
        }
        stack.count = (short) Math.max(0, stack.count - amount);
        if (stack.count == 0) {
            holdings.bag.remove(key);
        }
        return stack;
    }

    /** Tells the client a stack's new count, or that it is gone. */
    public final void sendCount(GameService game, Stack stack) throws IOException {
        if (stack.count == 0) {
            game.link.send(game.id(ConnectionState.IN_GAME, ReadWriteAction.class), buffer -> {
                buffer.put(BAG);
                buffer.putLong(stack.key);
            });
        } else {
            game.link.send(game.id(ConnectionState.IN_GAME, AttributeUpdatePacket.class), buffer -> {
                buffer.putLong(stack.key);
                buffer.putShort(stack.count);
            });
        }
    }

    /** One page of the in- or outbox (ListRecord answers the page and box the client asked for). */
    public final void sendMails(GameService game, StandInServer.Character self, short page, boolean outbox) throws IOException {
        List<Mail> box = outbox ? this.of(self).outbox : this.of(self).inbox;
        List<Mail> shown;
        synchronized (this) {
            int from = Math.min(box.size(), Math.max(0, page) * PAGE);
            shown = new ArrayList<>(box.subList(from, Math.min(box.size(), from + PAGE)));
        }
        game.link.send(game.id(ConnectionState.IN_GAME, ListRecord.class), buffer -> {
            buffer.putShort(page);
            buffer.put((byte) (outbox ? 1 : 0));
            buffer.putShort((short) shown.size());
            for (Mail mail : shown) {
                writeMail(buffer, mail, outbox, false);
            }
        });
    }

    /**
     * A mail as SchemaReader.readSchema reads it: ids (mail, sender's character as the key that
     * marks a player's own text), the other party's name (the recipient in the outbox), the end
     * time, the subject; opened, also the body and the items, claimable while the mail holds them.
     */
    public static void writeMail(ByteBuffer buffer, Mail mail, boolean outbox, boolean opened) {
        buffer.putLong(mail.id);
        buffer.putLong(0L);
        buffer.putLong(mail.senderId);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, outbox ? mail.recipient : mail.sender);
        buffer.putInt(mail.expires);
        ServerLink.writeString(buffer, mail.subject);
        if (opened) {
            ServerLink.writeString(buffer, mail.body);
        }
        buffer.put((byte) 0);
        buffer.put((byte) (mail.items.isEmpty() && mail.money == 0 || mail.claimed ? 0 : 1));
        if (opened) {
            // Money first, as an entry of kind NUMERIC (tag 2) whose value is the amount; then each
            // item as a NUMERIC entry that carries its stack.
            int first = mail.money > 0 ? 1 : 0;
            buffer.put((byte) (first + mail.items.size()));
            if (first == 1) {
                buffer.put((byte) 0).put((byte) 0).put((byte) 2).putLong(mail.money);
                buffer.put((byte) 0).putShort((short) 0).putShort((short) 0).put(new byte[3]);
                buffer.put((byte) 0);
            }
            for (int i = 0; i < mail.items.size(); i++) {
                Stack stack = mail.items.get(i);
                buffer.put((byte) (first + i));
                buffer.put((byte) 0);
                buffer.put((byte) 2);
                buffer.putLong(stack.key);
                buffer.put((byte) 0);
                buffer.putShort((short) 0);
                buffer.putShort((short) 0);
                buffer.put(new byte[3]);
                buffer.put((byte) 1);
                writeStack(buffer, stack);
            }
        }
    }

    /**
     * Sends a mail: the recipient must be a character; the attached items leave the sender's bag
     * and the attached money its balance, into the mail (more money than it holds sends nothing:
     * the DEFAULT status). Answers the mail status (NotificationUpdate), then the bag's changes.
     */
    public final void sendMail(GameService game, StandInServer.Character self, ByteBuffer message) throws IOException {
        String to = ServerLink.readString(message);
        String subject = ServerLink.readString(message);
        String body = ServerLink.readString(message);
        StandInServer.Character recipient = this.find(to);
        if (recipient == null) {
            game.link.send(game.id(ConnectionState.IN_GAME, NotificationUpdate.class), buffer -> buffer.put(NO_RECIPIENT));
            return;
        }
        Holdings sender = this.of(self);
        List<Stack> moved = new ArrayList<>();
        Mail mail = null;
        int money = 0;
        List<Long> keys = new ArrayList<>();
        List<Short> counts = new ArrayList<>();
        int count = message.get() & 0xFF;
        for (int i = 0; i < count; i++) {
            byte owner = message.get();
            // Item (0) attachments carry a key and the count chosen, cards (1) a key and 0; money (2) an amount.
            if (owner == 2) {
                money = message.getInt();
                continue;
            }
            long key = message.getLong();
            short chosen = message.getShort();
            if (owner == 0) {
                keys.add(key);
                counts.add(chosen);
            }
        }
        synchronized (this) {
            if (money >= 0 && money <= sender.money) {
                mail = new Mail(this.nextKey++, self.id, self.name, recipient.name, subject, body,
                    (int) (System.currentTimeMillis() / 1000L) + KEEP);
                mail.money = money;
                sender.money -= money;
                for (int i = 0; i < keys.size(); i++) {
                    Stack stack = sender.bag.get(keys.get(i));
                    // The count chosen, at most the stack's; none chosen sends none of it.
                    short taken = (short) Math.min(counts.get(i), stack == null ? 0 : stack.count);
                    if (taken > 0) {
                        mail.items.add(new Stack(this.nextKey++, stack.item, taken));
                        moved.add(this.take(sender, keys.get(i), taken));
                    }
                }
                sender.outbox.add(0, mail);
                this.of(recipient).inbox.add(0, mail);
            }
        }
        if (mail == null) {
            game.link.send(game.id(ConnectionState.IN_GAME, NotificationUpdate.class), buffer -> buffer.put(REFUSED));
            return;
        }
        game.link.send(game.id(ConnectionState.IN_GAME, NotificationUpdate.class), buffer -> buffer.put(SENT));
        // A recipient in the world gets its inbox's first page again, which now lists the mail.
        for (GameService other : this.server.games) {
            if (other.inWorld() != null && other.inWorld().id == recipient.id) {
                this.sendMails(other, recipient, (short) 0, false);
            }
        }
        for (Stack stack : moved) {
            this.sendCount(game, stack);
        }
        if (mail.money > 0) {
            this.sendMoney(game, sender);
        }
    }

    /** The character's mail of that id in the box, or null. */
    public final synchronized Mail mail(List<Mail> box, long id) {
        for (Mail mail : box) {
            if (mail.id == id) {
                return mail;
            }
        }
        return null;
    }

    /** Opens one of the character's mails (StateToggle); a mail it neither sent nor got opens nothing. */
    public final void openMail(GameService game, StandInServer.Character self, long id) throws IOException {
        Holdings holdings = this.of(self);
        Mail received = this.mail(holdings.inbox, id);
        Mail mail = received != null ? received : this.mail(holdings.outbox, id);
        boolean sent = received == null;
        game.link.send(game.id(ConnectionState.IN_GAME, StateToggle.class), buffer -> {
            buffer.put((byte) (mail == null ? 0 : 1));
            if (mail != null) {
                buffer.put((byte) (sent ? 1 : 0));
                writeMail(buffer, mail, sent, true);
            }
        });
    }

    /**
     * A request on a mail of the inbox (TradeRequestPacket): 0 claims its items into the bag and its
     * money into the balance (once; the mail then shows them claimed), 1 marks it read, 2 deletes
     * it (the page is sent again).
     */
    public final void onMail(GameService game, StandInServer.Character self, ByteBuffer message) throws IOException {
        long id = message.getLong();
        message.get();
        if (message.get() == 1) {
            ServerLink.readString(message);
        }
        short page = message.getShort();
        byte action = message.get();
        Holdings holdings = this.of(self);
        Mail mail = this.mail(holdings.inbox, id);
        if (mail == null) {
            return;
        }
        if (action == 0) {
            List<Stack> added = new ArrayList<>();
            synchronized (this) {
                if (mail.claimed) {
                    return;
                }
                mail.claimed = true;
                holdings.money += mail.money;
                for (Stack item : mail.items) {
                    Stack stack = new Stack(this.nextKey++, item.item, item.count);
                    holdings.bag.put(stack.key, stack);
                    added.add(stack);
                }
            }
            for (Stack stack : added) {
                game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
                    buffer.put(BAG);
                    writeStack(buffer, stack);
                });
            }
            if (mail.money > 0) {
                this.sendMoney(game, holdings);
            }
            this.openMail(game, self, id);
        } else if (action == 2) {
            synchronized (this) {
                holdings.inbox.remove(mail);
            }
            this.sendMails(game, self, page, false);
        }
    }
}
