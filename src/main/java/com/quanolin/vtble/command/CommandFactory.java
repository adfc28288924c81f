package com.quanolin.vtble.command;

import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

/**
 * Builds the evaluation request of an advertising scale; the type is the scale's protocol (1000
 * unit scale, 1002 accuracy scale, 1005 broadcast fat scale, 0 weight only).
 */
public final class CommandFactory {

    private final int type;

    private CommandFactory(int type) {
        this.type = type;
    }

    public static CommandFactory forType(int type) {
        return new CommandFactory(type);
    }

    public CommandRequest buildRequest(UserProfile profile, double weight, double impedance, int precision, String extra) {
        return new CommandRequest(type, profile, weight, impedance, precision, extra);
    }

    /**
     * A weight-only request; the weight is filled in when the scale processes it.
     */
    public CommandRequest buildDefaultRequest() {
        return new CommandRequest(CommandRequest.TYPE_WEIGHT_ONLY, null, 0, 0, 0, "");
    }
}
