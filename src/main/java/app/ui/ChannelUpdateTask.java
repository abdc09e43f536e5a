/*
 * Scheduled task that turns a channel type into a move command and queues it on an entity and on
 * that entity's attachment.
 */
package app.ui;

public final class ChannelUpdateTask extends ScheduledTask
{
    public final byte channelType;
    public final Entity2 context;

    public ChannelUpdateTask(final byte channelType, final Entity2 context)
    {
        super();
        this.channelType = channelType;
        this.context = context;
    }

    @Override
    public final void run()
    {
        MoveCommand command;
        // Types 0, 2 and 3 each pick their own command, while 1 and any other value fall back to
        // STANDARD.
        switch (this.channelType)
        {
            case 0:
                command = MoveCommand.ATTACK;
                break;
            case 2:
                command = MoveCommand.SKILL;
                break;
            case 3:
                command = MoveCommand.SPECIAL;
                break;
            default:
                command = MoveCommand.STANDARD;
                break;
        }

        // Queues the command twice and then IDLE, while the attachment gets only IDLE.
        final Entity2 context = this.context; context.pathing.enqueueActions(new MoveCommand[] { command, command, MoveCommand.IDLE });
        context.attachment.pathing.enqueueActions(MoveCommand.IDLE);
    }
}
