/*
 * Keeps a single shared list of command and action handlers. The list is built when the class
 * initializes INSTANCE, whose constructor fills it.
 */
package app.ui;

import java.util.ArrayList;

public final class CommandRegistry {

    public static final CommandRegistry INSTANCE = new CommandRegistry();
    /**
     * This is a raw list, and handlers sit in it in registration order.
     */
    public final ArrayList commands = new ArrayList();

    public CommandRegistry() {
        // Each new registry fills its own list, so a second instance holds separate handler
        // objects.
        registerCommands();
    }

    /**
     * A second call would add a second copy of every handler. It runs only from the constructor,
     * once per instance.
     */
    public final void registerCommands() {
        commands.add(new BattleCommand());
        commands.add(new ConsoleCommand());
        commands.add(new DumpCommand());
        commands.add(new CmdEchoCommand());
        commands.add(new ClientCommand());
        commands.add(new LogoutCommand());
        commands.add(new HatchAction());
        commands.add(new MiniCommand());
        commands.add(new ChatCommand());
        commands.add(new DevCommand());
        commands.add(new TestCommand());
        commands.add(new MapDebugTool());
        commands.add(new SayCommand());
        commands.add(new ToolCommand());
        commands.add(new DesyncDebugCommand());
        commands.add(new AdminCommand());
        commands.add(new LocalCommand());
        commands.add(new ProfilerCommand());
        commands.add(new UtilityCommand());
        commands.add(new SpawnBotsCommand());
        commands.add(new ShortcutCommand());
        commands.add(new HallOfFameAction());
    }
}
