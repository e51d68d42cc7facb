/*
 * Passes the text typed in the server status field to the dedicated server, via a(message,
 * MinecraftServer.I()), when the field fires an action. The text is trimmed, empty text is not
 * sent, and the field is cleared afterwards either way.
 */
package veltavel.server.gui.servergui.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import veltavel.server.gui.servergui.EduServerGui;

import net.minecraft.server.MinecraftServer;

public class ServerStatusTextfieldActionListener implements ActionListener {

    private final JTextField chatTextfield;
    private final EduServerGui serverGui;

    public ServerStatusTextfieldActionListener(EduServerGui serverGui, JTextField chatTextfield) {
        this.serverGui = serverGui;
        this.chatTextfield = chatTextfield;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String message = chatTextfield.getText().trim();

        // Whitespace-only input trims to length 0, so nothing is sent, but the field is still
        // cleared below.
        if (message.length() > 0) {
            EduServerGui.getDedicatedServer(serverGui).a(message, MinecraftServer.I());
        }

        chatTextfield.setText("");
    }
}
