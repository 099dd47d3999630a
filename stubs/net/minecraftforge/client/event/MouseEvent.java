// Stand-in for Forge's net.minecraftforge.client.event.MouseEvent (1.8.9): one mouse event in game.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    public final int button, dwheel;
    public final boolean buttonstate;

    public MouseEvent(int button, boolean buttonstate, int dwheel) {
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
    }
}
