/*
 * Queries a single yes/no setting with command 'C' 4 and delivers the answer as a Boolean directly
 * from handleResponse, which is why onFinish does nothing.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.BleAction;

public final class StepToggleAction extends BleAction<Boolean> {
    private boolean enabled = false;

    private StepToggleAction() {
        setActionType(6);
    }

    public static StepToggleAction create() {
        return new StepToggleAction();
    }

    @Override
    public final void buildCommand(byte[] command) {
        command[0] = 'C';
        command[1] = 4;
    }

    @Override
    public final void handleResponse(byte[] response) {
        byte[] yn = new byte[1];
        // Byte 2 is read before the prefix is checked, so every response needs at least three
        // bytes.
        String prefix = new String(new byte[]{response[0]});
        yn[0] = response[2];
        if ("C".equals(prefix)) {
            if (response[1] != 4) {
                return;
            }
            String flag = new String(yn);
            // Any byte other than N or Y leaves the previous value, initially false, and that
            // value is still delivered.
            if ("N".equals(flag)) {
                this.enabled = false;
            } else if ("Y".equals(flag)) {
                this.enabled = true;
            }
            deliverResult(this.enabled);
        }
    }

    @Override
    protected final void onFinish() { }

    @Override
    public final boolean accepts(byte[] response) {
        byte[] b = {response[0]};
        return "C".equals(new String(b)) && response[1] == 4;
    }
}
