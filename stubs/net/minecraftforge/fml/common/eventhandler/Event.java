// Stand-in for Forge's net.minecraftforge.fml.common.eventhandler.Event (1.8.9).
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    /**
     * Accepts any event; Forge throws unless it is cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
