/*
 * Shows the game launch window, where the user picks a login mode on swapping cards and then
 * starts the game. The constructor builds the widgets; setup records the game type, shows the
 * loading card and submits a LoginCheckTask to the thread pool. The mode combo box and the show
 * methods switch cards and set the static loginType, and launch reads that choice later. launch
 * checks library and base game files and may start a LauncherThread download; in hosted mode it
 * posts the credentials, parses the XML reply into HostedServer entries, may ask which server to
 * use, and fills hostedArgs before asking the shared Launcher to start the game. gameType,
 * loginType, loggedIn and hostedArgs are static, so all instances and other classes share one
 * copy.
 */
package launcher.GUI;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import launcher.config.LauncherConfig;
import launcher.threads.LauncherThread;
import veltavel.global.localization.Localization;
import veltavel.global.tools.MessageBox;
import veltavel.global.tools.Datahandler;
import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.OperatingSystem;
import net.minecraft.launcher.authentication.AuthenticationService;
import net.minecraft.launcher.authentication.yggdrasil.YggdrasilAuthenticationService;
import net.minecraft.launcher.updater.ExceptionalThreadPoolExecutor;
import net.minecraft.launcher.updater.download.DownloadJob;
import net.minecraft.launcher.updater.download.DownloadListener;
import net.minecraft.launcher.updater.download.Downloadable;
import net.minecraft.launcher.versions.CompleteVersion;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The frame is also its own DownloadListener, so a download job reports progress straight into
 * downloadProgressBar on the downloading card and sends the user back to the online card when it
 * ends.
 */
@SuppressWarnings("UseOfObsoleteCollectionType")
public class GUIMCLauncher extends veltavel.global.swing.JFrameTemplate implements DownloadListener {

    /**
     * launch<br> 0 - minecraft<br> 1 - minecraftedu<br> 2 - custom
     */
    public static int gameType = 1;
    /**
     * Login mode<br> 0 - offline<br> 1 - hosted / mceduaccount<br> 2 - online
     */
    public static int loginType = 0;
    /**
     * Twelve slots that hold six flag/value pairs written by the hosted branch of launch: user
     * name, token, server id, address, port and server name. Until a hosted login gets that far,
     * every slot is null.
     */
    public static String[] hostedArgs = new String[12];
    /**
     * True while the server choice card is shown. The next launch press then takes the server at
     * serverComboBox's selected index instead of opening the choice card again, and the mode
     * listener won't switch away to the hosted card.
     */
    boolean selectingServer = false;
    private LauncherGUI launcherGui;
    /**
     * Set by checkLoginState and cleared by logout. It decides whether the online mode shows the
     * form or the logged-in card, and whether launch starts the file download instead of
     * launching.
     */
    public static boolean loggedIn = false;
    /**
     * Copied from the auth database entry in checkLoginState and shown read-only on the logged-in
     * card.
     */
    public String loggedInUsername;
    AuthenticationService authService;
    /**
     * Pool of 8 threads for LoginCheckTask and LoginTask, so network login work runs off the Swing
     * event thread.
     */
    ThreadPoolExecutor executor = new ExceptionalThreadPoolExecutor(8);
    /**
     * Cleared when launch hands the download to LauncherThread. While it is false, the launchGame
     * block at the end of launch is skipped.
     */
    public boolean shouldLaunch = true;

    /**
     * Creates new form GUIMCLauncher
     */
    public GUIMCLauncher() {
        // Must run first: everything after it, and translateComponents, works on the widgets this
        // call creates.
        initComponents();
        // Used only by logout, which ends this session when the user logs out.
        authService = new YggdrasilAuthenticationService();
        try {
            // The look and feel is set after the widgets exist, so updateComponentTreeUI is needed
            // to restyle them. A failure only logs a line and keeps the default look.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");

            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) {
            System.out.println("Could not set Nimbus look and feel!");

        }

        this.setLocationRelativeTo(this.getRootPane());
        // Replaces the EXIT_ON_CLOSE set in initComponents, so closing this window hides it and
        // does not end the process.
        this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // Same background color as every panel built in initComponents, so the frame and its
        // panels blend.
        this.getContentPane().setBackground(new Color(178, 196, 211));
    }

    /**
     * Titles the mode panel and relabels the visible controls. It then swaps the combo box for
     * three translated entries, whose order matters because loginModeComboBoxActionPerformed
     * treats index 0, 1 and 2 as online, offline and hosted. The model from initComponents has
     * only two entries, so the hosted mode can only be chosen after this runs.
     */
    @Override
    public final void translateComponents() {

        Localization l = Localization.getS();
        ((TitledBorder) loginModePanel.getBorder()).setTitle(Localization.getS().tr("LoginMode"));

        l.trC(onlineUsernameLabel);
        l.trC(onlinePasswordLabel);

        l.trC(rememberMeOnline);
        l.trC(launchButton);

        l.trC(loggedInLabel);
        l.trC(logoutButton);

        l.trC(loginButton);

        loginModeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{l.tr("MojangAccount"), l.tr("MinecraftEdu"), l.tr("MinecraftEdu Hosting Account")}));
    }

    /**
     * Runs on the event thread from the launch button. Order: fetch the missing libraries for the
     * mceduforge version, copy the resource pack, confirm if libraries are missing, check base
     * game files, then either start a download, run the hosted login, or fall straight through to
     * launchGame.
     */
    public final void launch() {

        // Disabled first so a second press can't start a parallel attempt while dialogs or the
        // hosted request are pending.
        launchButton.setEnabled(false);

        Set<Downloadable> downloadables = null;
        // Created up front but started only in the logged-in download branch below; on every other
        // path it is never started.
        Thread t = new LauncherThread(this);

        try {

            // Looks up the local mceduforge version and asks which downloadables are still missing
            // for this platform, proxy and working directory. Only MalformedURLException is caught
            // here; declining the confirm dialog (any result other than 0) ends launch.
            CompleteVersion version = (CompleteVersion) launcherGui.gameLauncher.launcher.getVersionManager().getLocalVersionList().getVersion("mceduforge");
            if (version != null) {
                downloadables = version.getRequiredDownloadables(OperatingSystem.getCurrentPlatform(), launcherGui.gameLauncher.launcher.getProxy(), launcherGui.gameLauncher.launcher.getWorkingDirectory(), false);
            }

        } catch (MalformedURLException ex) {
            int res = MessageBox.confirmDialog("Error", "<html>Could not fetch required libraries for current version.<br>Please try again in few seconds.<br>Do you still wish to continue?</html>");
            if (res != 0) {
                launchButton.setEnabled(true);
                return;
            }
        }

        try {
            // Paths are relative to the process working directory. The pack is copied only when
            // the bundled source exists and no target exists yet, so an existing copy in
            // resourcepacks is never overwritten; copy errors are logged and launch carries on.
            File f = new File("./launcher_res/settings/veltavel_resourcepack.zip");
            File f2 = new File("./minecraft/resourcepacks/veltavel_resourcepack.zip");
            if (f.exists()) {
                if (!f2.exists()) {
                    Datahandler.copyfile(f.getAbsolutePath(), f2.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            System.out.println("Error copying veltavel resourcepack.");
            ex.printStackTrace();
        }

        // Prints each missing file's target path to the console and then asks to continue. For
        // example, 3 missing entries give "You are missing 3 required libraries", and any answer
        // other than 0 ends launch.
        if (downloadables != null && downloadables.size() > 0) {
            for (Downloadable d : downloadables) {
                System.out.println(d.getTarget().getAbsolutePath());
            }
            int res = MessageBox.confirmDialog("Error", "<html><br>You are missing " + downloadables.size()
                    + " required libraries.<br>"
                    + "Game might not launch properly or there can occur problems in the game.<br>"
                    + "Do you still wish to continue?</html>");
            if (res != 0) {
                launchButton.setEnabled(true);
                return;
            }

        }

        // Check if the user is trying to use MinecraftEdu login without having base game files.
        if (!loggedIn) {
            
            // Without a login, gameType 0 needs the base game files and gameType 1 needs the
            // MinecraftEdu files. gameType 2 passes both checks, and the message is the same
            // either way.
            if (!LauncherGUI.hasMinecraftFiles() && gameType == 0) {
                MessageBox.notice("Notice", "<html>Your Minecraft base game files are missing.<br>You must login at least once with Mojang Account<br>before you can use MinecraftEdu login method.</html>");
                launchButton.setEnabled(true);
                return;
            } else {
                if (!LauncherGUI.hasMinecraftEduFiles() && gameType == 1) {
                    MessageBox.notice("Notice", "<html>Your Minecraft base game files are missing.<br>You must login at least once with Mojang Account<br>before you can use MinecraftEdu login method.</html>");
                    launchButton.setEnabled(true);
                    return;
                }
            }

        }

        // Download the game files first if logged in and they are missing
        if (loggedIn && (!LauncherGUI.hasMinecraftFiles() || !LauncherGUI.hasMinecraftEduFiles())) {

            // Reached only when logged in and one of the file sets is missing. The thread starts
            // the download, shouldLaunch is cleared so the launch block below is skipped, and the
            // loading card stays up while the thread works.
            MessageBox.notice("Notice", "<html>We will now download required Minecraft files from Mojang for you."
                    + "<br>This can take a while. We will launch game for you after the files has been downloaded."
                    + "<br>Press OK to continue.</html>");
            t.start();
            shouldLaunch = false;
            showLoggingIn();

        } else if (loginType == 1) {
            // Hosted mode: both fields must be non-empty before any network call. This early exit
            // turns the launch button back on.
            if (hostedUsernameField.getText().isEmpty() || hostedPasswordField.getText().isEmpty()) {
                MessageBox.notice("Notice", "Username or Password cannot be empty");
                launchButton.setEnabled(true);
                return;
            }
            try {
                // The built-in endpoint is used unless the launcher config holds a non-empty
                // hosting URL, which then takes its place.
                String apiURL = "https://api.hosting.example/xml/get/MCEUserStatus";
                String configProp = LauncherConfig.getInstance().settings.getHostingUrl();
                if (configProp != null && !configProp.isEmpty()) {
                    apiURL = configProp;
                }
                System.out.println("Hosting URL: " + apiURL);
                URL url = new URL(apiURL);

                // Form-style POST of name and password, each URL-encoded as UTF-8. For example, a
                // user name "a b" is sent as "name=a+b".
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("User-Agent", "Mozilla/5.0");
                con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
                String POST_PARAMS = "name=" + URLEncoder.encode(hostedUsernameField.getText(), "UTF-8")
                        + "&password=" + URLEncoder.encode(hostedPasswordField.getText(), "UTF-8");

                // Send post request
                con.setDoOutput(true);
                // writeBytes writes only the low byte of each char. That is enough here because
                // URL-encoded text is pure ASCII.
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(POST_PARAMS);
                wr.flush();
                wr.close();

                // The whole reply is read, and its lines are joined without separators before
                // parsing, so line breaks between tags are lost.
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities from the server response
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setExpandEntityReferences(false);

                DocumentBuilder db = dbf.newDocumentBuilder();

                // Parses the joined reply from memory as one XML document.
                Document doc = db.parse(new InputSource(new StringReader(response.toString())));

                // Expects a UserStatus element whose status attribute is "ok" on success. If the
                // element or attribute is missing, the null dereference becomes an exception that
                // the catch below turns into an error dialog.
                Node userStatus = doc.getElementsByTagName("UserStatus").item(0);

                String apiStatus = userStatus.getAttributes().getNamedItem("status").getNodeValue();

                String apiUsername = "";
                String apiToken = "";
                ArrayList<HostedServer> servers = new ArrayList<>();
                
                // Any status other than exactly "ok" is reported as a wrong user name or password,
                // and the button is enabled again.
                if (!apiStatus.equals("ok")) {

                    MessageBox.notice("Error", "Wrong username or password.");
                    launchButton.setEnabled(true);
                    return;

                }

                // The expected shape is a UserStatus element holding a user element with name and
                // token attributes and a servers element with server children carrying id, host,
                // port and name. Text nodes between tags don't match either name and are skipped.
                NodeList userStatusEl = doc.getElementsByTagName("UserStatus").item(0).getChildNodes();
                if (userStatusEl == null || userStatusEl.getLength() == 0) {
                    MessageBox.error("Error", "There are not enough XML tags to parse. This should not happen.");
                    launchButton.setEnabled(true);
                    return;
                }
                // If user appears more than once, the last one's name and token win. Each server
                // element must have all four attributes, or the lookup throws into the catch
                // below.
                for (int fi = 0; fi < userStatusEl.getLength(); fi++) {
                    Node ue = userStatusEl.item(fi);
                    String neName = ue.getNodeName();
                    if (neName.equals("user")) {
                        apiUsername = ue.getAttributes().getNamedItem("name").getNodeValue();
                        apiToken = ue.getAttributes().getNamedItem("token").getNodeValue();
                    } else if (neName.equals("servers")) {
                        NodeList servs = ue.getChildNodes();
                        for (int i = 0; i < servs.getLength(); i++) {
                            Node ss = servs.item(i);
                            if (ss.getNodeName().equals("server")) {
                                NamedNodeMap map = ss.getAttributes();
                                servers.add(new HostedServer(this, map.getNamedItem("id").getNodeValue(), map.getNamedItem("host").getNodeValue(), map.getNamedItem("port").getNodeValue(), map.getNamedItem("name").getNodeValue()));
                            }
                        }
                    }
                }

                // An empty name or token is raised as an exception so that it ends in the same
                // dialog-and-reenable path as a parse failure.
                if (apiUsername.equals("")) {
                    throw new Exception("Returned API Username was empty. This should not happen.");
                }
                if (apiToken.equals("")) {
                    throw new Exception("Returned API Token was empty. This should not happen.");
                }
                // A valid account with no servers listed stops here with a message, and the button
                // is enabled again.
                if (servers.isEmpty()) {
                    MessageBox.notice("Error", "You have no servers available that you can connect into.");
                    launchButton.setEnabled(true);
                    return;

                }
                // With one server, it is used directly. With several and no choice pending, the
                // choice card opens and launch returns. The next press repeats the whole request
                // and parse, then uses the combo's selected index, which points to the right
                // server only while the service returns the list in the same order.
                HostedServer server = servers.get(0);
                if (!selectingServer && servers.size() > 1) {
                    System.out.println("over 1 servers");

                    selectHostedServer(servers);
                    return;
                }
                if(selectingServer) server = servers.get(this.serverComboBox.getSelectedIndex());
                // Reset so that a later launch starts a new server choice instead of reusing this
                // one.
                selectingServer = false;
                
                // Filled as flag/value pairs in a fixed order. For example, a server with id 7,
                // host h and port 25565 yields
                // "--hostedServerId","7","--hostedServerAddress","h","--hostedServerPort","25565".
                // The port stays a string, exactly as it came from the XML.
                hostedArgs[0] = "--hostedUsername";
                hostedArgs[1] = apiUsername;
                hostedArgs[2] = "--hostedToken";
                hostedArgs[3] = apiToken;
                hostedArgs[4] = "--hostedServerId";
                hostedArgs[5] = server.id;
                hostedArgs[6] = "--hostedServerAddress";
                hostedArgs[7] = server.host;
                hostedArgs[8] = "--hostedServerPort";
                hostedArgs[9] = server.port;
                hostedArgs[10] = "--hostedServerName";
                hostedArgs[11] = server.name;
                
            } catch (Exception ex) {
                // Any failure in the hosted branch, whether network, parse or the thrown checks
                // above, shows the exception and enables the button again without launching.
                MessageBox.error("", "Error", "", ex);
                ex.printStackTrace();
                launchButton.setEnabled(true);
                return;
            }
        }
        // Starts the game through the Launcher singleton. The launcher closes if the config asks
        // for that, and the pending-launch flag is cleared only when the combo box is on index 1.
        try {
            if (shouldLaunch) {
                Launcher.getInstance().getGameLauncher().launchGame();
                if (LauncherConfig.getInstance().settings.isCloseOnLaunch()) {
                    launcherGui.closeLauncher();
                }
                if (this.loginModeComboBox.getSelectedIndex() == 1) {
                    LauncherConfig.getInstance().settings.setPendingLaunch(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageBox.error("", "Problem launching game", "There was a problem launching game.", ex);
        }

        // Re-enabled whether launchGame succeeded or threw, so the user can try again.
        launchButton.setEnabled(true);

    }

    /**
     * launch dereferences launcherGui to reach the version manager, so this must be called before
     * the first launch.
     */
    public final void setLauncherGui(LauncherGUI launcherGui) {
        this.launcherGui = launcherGui;
    }

    /**
     * Stores the launch type in the static gameType, then sets the title, border and icon for
     * types 0, 1 and 2; other values leave them as they are. It ends on the loading card and
     * submits a LoginCheckTask whose flag is true only for type 0.
     */
    public final void setup(JFrame launcherGUI, int launchType) {
        GUIMCLauncher.gameType = launchType;
        openFrameNextToParentGUI(launcherGUI);
        if (launchType == 0) {
            setTitle(Localization.getS().tr("StartMinecraft"));
            ((TitledBorder) mainPanel.getBorder()).setTitle(Localization.getS().tr("StartMinecraft"));
            // Icons are loaded from the classpath under /launcher/images, one for each launch
            // type.
            this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/launcher/images/favicon.png")));
        } else if (launchType == 1) {
            setTitle(Localization.getS().tr("StartMinecraftEdu"));
            ((TitledBorder) mainPanel.getBorder()).setTitle(Localization.getS().tr("StartMinecraftEdu"));
            this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/launcher/images/client.png")));
        } else if (launchType == 2) {
            setTitle(Localization.getS().tr("StartCustomMinecraft"));
            ((TitledBorder) mainPanel.getBorder()).setTitle(Localization.getS().tr("StartCustomMinecraft"));
            this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/launcher/images/layers.png")));
        }
        showLoggingIn();
        executor.submit(new LoginCheckTask(this, launchType == 0));
    }

    /**
     * Sets loginType to 2. When logged in, it shows the logged-in card with the stored user name
     * and enables launch. Otherwise it shows the login form, hides launch, selects combo index 0
     * and loads the remember-me box from the config.
     */
    public final void showOnlineLogin() {
        loginType = 2;
        selectingServer = false;
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("OnlineLogin"));
        this.loginModePanel.setVisible(true);
        if (loggedIn) {
            ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardOnlineLoggedIn");
            loggedInUsernameField.setText(loggedInUsername);
            launchButton.setVisible(true);
            launchButton.setEnabled(true);
        } else {
            ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardOnline");
            launchButton.setVisible(false);
            launchButton.setEnabled(false);
            loginModeComboBox.setSelectedIndex(0);
            rememberMeOnline.setSelected(LauncherConfig.getInstance().settings.isRememberMe());
        }
        loginModeComboBox.setEnabled(true);
        mainPanel.repaint();
    }

    /**
     * Sets loginType to 0 and shows the empty offline card. Combo index 1 is selected and launch
     * is shown and enabled, since this mode needs no credentials.
     */
    final void showOfflineLogin() {
        loginType = 0;
        selectingServer = false;
        ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardOffline");
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("OfflineLogin"));
        loginModeComboBox.setSelectedIndex(1);
        loginModeComboBox.setEnabled(true);
        launchButton.setVisible(true);
        launchButton.setEnabled(true);
        mainPanel.repaint();
    }
    
    /**
     * Sets selectingServer first, so the guard below returns with it already set. The combo box is
     * then rebuilt in list order, with each "<space>" in a server name replaced by a real space.
     * For example, "My<space>Class" is shown as "My Class".
     */
    private void selectHostedServer(ArrayList<HostedServer> servers){
        this.selectingServer = true;
        if(servers.size() < 2){
            MessageBox.notice("Error","For some reason we want to select servers when there were less than 2 servers available. This should not happen.");
            return;
        }
        this.serverComboBox.removeAllItems();
        for(HostedServer server : servers){
            this.serverComboBox.addItem(server.name.replace("<space>", " "));
        }
        ((java.awt.CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, "cardSelectHostedServer");
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("Select Server"));
        // Selects the hosted entry so the mode box matches this card. While selectingServer is
        // true, the mode listener won't swap this card back to the hosted form.
        loginModeComboBox.setSelectedIndex(2);
        loginModeComboBox.setEnabled(true);
        launchButton.setVisible(true);
        launchButton.setEnabled(true);
        mainPanel.repaint();
        System.out.println("Showing select hosting server panel");
        
    }

    /**
     * Shows the spinner card, disables the mode box and hides launch. They stay that way until a
     * later show method or card switch restores them.
     */
    final void showLoggingIn() {
        ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardLoggingIn");
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("loading"));
        loginModeComboBox.setEnabled(false);
        launchButton.setVisible(false);
        mainPanel.repaint();

    }

    /**
     * Clears the selected profile's player UUID and trims the auth database. It then asks the
     * Launcher to show its login prompt and logs out this frame's auth service.
     */
    final void logout() {
        Launcher laun = Launcher.getInstance();

        laun.getProfileManager().getSelectedProfile().setPlayerUUID(null);
        laun.getProfileManager().trimAuthDatabase();
        laun.showLoginPrompt();
        authService.logOut();

        // After the logout calls, resets the local state: the login flag, both online fields and
        // the remember-me setting in the config and on the checkbox.
        GUIMCLauncher.loggedIn = false;
        onlineUsernameField.setText("");
        onlinePasswordField.setText("");
        LauncherConfig.getInstance().settings.setRememberMe(false);
        rememberMeOnline.setSelected(false);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the installed look and feel named Nimbus if there is one. Each failure type is
            // only logged, and the default look stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GUIMCLauncher.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GUIMCLauncher.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GUIMCLauncher.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GUIMCLauncher.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Initializes the form components.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        mainPanel = new JPanel();
        loginModePanel = new JPanel();
        loginModeComboBox = new JComboBox<>();
        cardPanel = new JPanel();
        onlinePanel = new JPanel();
        onlineUsernameLabel = new JLabel();
        onlinePasswordLabel = new JLabel();
        rememberMeOnline = new JCheckBox();
        onlinePasswordField = new JPasswordField();
        onlineUsernameField = new JTextField();
        loginButton = new JButton();
        offlinePanel = new JPanel();
        loggedInPanel = new JPanel();
        loggedInLabel = new JLabel();
        loggedInUsernameField = new JTextField();
        logoutButton = new JButton();
        downloadPanel = new JPanel();
        downloadProgressBar = new JProgressBar();
        loggingInPanel = new JPanel();
        loadingLabel = new JLabel();
        hostedPanel = new JPanel();
        hostedUsernameLabel = new JLabel();
        hostedPasswordLabel = new JLabel();
        rememberMeHosted = new JCheckBox();
        hostedPasswordField = new JPasswordField();
        hostedUsernameField = new JTextField();
        selectServerPanel = new JPanel();
        hostedMessageLabel = new JLabel();
        serverComboBox = new JComboBox<>();
        launchButton = new JButton();

        // The constructor replaces this with HIDE_ON_CLOSE once initComponents returns.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Launch MinecraftEdu");
        setBackground(new Color(178, 196, 211));
        setFocusTraversalPolicyProvider(true);
        // Minimum, maximum and preferred sizes are all 388 by 487, and resizing is off, so the
        // GroupLayout gaps below are tuned for that one fixed size.
        setMaximumSize(new Dimension(388, 487));
        setMinimumSize(new Dimension(388, 487));
        setName("Launch MinecraftEdu"); // NOI18N
        setPreferredSize(new Dimension(388, 487));
        setResizable(false);

        mainPanel.setBackground(new Color(178, 196, 211));
        mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "LaunchMinecraftEdu", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Tahoma", 0, 14))); // NOI18N

        loginModePanel.setBackground(new Color(178, 196, 211));
        loginModePanel.setBorder(BorderFactory.createTitledBorder(null, "LoginMode", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION));

        // Two entries at first; translateComponents replaces them with three, adding the hosted mode
        // at index 2.
        loginModeComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Mojang Account", "MinecraftEdu" }));
        // Every selection change goes through LoginModeListener to
        // loginModeComboBoxActionPerformed, which swaps the cards.
        loginModeComboBox.addActionListener(new LoginModeListener(this));

        GroupLayout loginModePanelLayout = new GroupLayout(loginModePanel);
        loginModePanel.setLayout(loginModePanelLayout);
        loginModePanelLayout.setHorizontalGroup(loginModePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loginModePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loginModeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        loginModePanelLayout.setVerticalGroup(loginModePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, loginModePanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(loginModeComboBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        cardPanel.setBackground(new Color(178, 196, 211));
        cardPanel.setBorder(BorderFactory.createTitledBorder(null, "OnlineLogin", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION));
        // CardLayout shows one child at a time. The string given with each add below is the card
        // name that the show methods pass to show.
        cardPanel.setLayout(new CardLayout());

        onlinePanel.setBackground(new Color(178, 196, 211));

        onlineUsernameLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        onlineUsernameLabel.setIcon(new ImageIcon(getClass().getResource("/launcher/images/user.png"))); // NOI18N
        onlineUsernameLabel.setText("Username"); // NOI18N

        onlinePasswordLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        onlinePasswordLabel.setIcon(new ImageIcon(getClass().getResource("/launcher/images/key.png"))); // NOI18N
        onlinePasswordLabel.setText("Password"); // NOI18N

        rememberMeOnline.setBackground(new Color(178, 196, 211));
        rememberMeOnline.setText("RememberMe"); // NOI18N
        rememberMeOnline.addActionListener(new RememberMeOnlineListener(this));

        onlinePasswordField.addActionListener(new OnlinePasswordActionListener(this));
        onlinePasswordField.addKeyListener(new OnlinePasswordKeyListener(this));

        onlineUsernameField.addActionListener(new OnlineUsernameActionListener(this));
        onlineUsernameField.addKeyListener(new OnlineUsernameKeyListener(this));

        loginButton.setIcon(new ImageIcon(getClass().getResource("/launcher/images/door_in.png"))); // NOI18N
        loginButton.setText("Login"); // NOI18N
        loginButton.addActionListener(new LoginButtonListener(this));

        GroupLayout onlinePanelLayout = new GroupLayout(onlinePanel);
        onlinePanel.setLayout(onlinePanelLayout);
        onlinePanelLayout.setHorizontalGroup(onlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(onlinePanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(onlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(onlinePanelLayout.createSequentialGroup()
                        .addGroup(onlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(onlineUsernameLabel)
                            .addComponent(onlinePasswordLabel)
                            .addComponent(rememberMeOnline))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(onlinePasswordField)
                    .addComponent(onlineUsernameField))
                .addGap(23, 23, 23))
            .addGroup(onlinePanelLayout.createSequentialGroup()
                .addGap(78, 78, 78)
                .addComponent(loginButton, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(81, Short.MAX_VALUE))
        );
        onlinePanelLayout.setVerticalGroup(onlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(onlinePanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(onlineUsernameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(onlineUsernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(onlinePasswordLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(onlinePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rememberMeOnline)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addComponent(loginButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Card name "cardOnline" is the user name and password form used by showOnlineLogin when
        // not logged in.
        cardPanel.add(onlinePanel, "cardOnline");

        offlinePanel.setBackground(new Color(178, 196, 211));

        GroupLayout offlinePanelLayout = new GroupLayout(offlinePanel);
        offlinePanel.setLayout(offlinePanelLayout);
        // The offline card holds no widgets, only fixed-size gaps that keep the card panel's
        // height when offline mode is shown.
        offlinePanelLayout.setHorizontalGroup(offlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 318, Short.MAX_VALUE)
        );
        offlinePanelLayout.setVerticalGroup(offlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 204, Short.MAX_VALUE)
        );

        cardPanel.add(offlinePanel, "cardOffline");

        loggedInPanel.setBackground(new Color(178, 196, 211));

        loggedInLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        loggedInLabel.setHorizontalAlignment(SwingConstants.CENTER);
        loggedInLabel.setText("You are logged in as"); // NOI18N
        loggedInLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        loggedInUsernameField.setEditable(false);
        loggedInUsernameField.setHorizontalAlignment(JTextField.CENTER);

        logoutButton.setText("Logout"); // NOI18N
        logoutButton.addActionListener(new LogoutButtonListener(this));

        GroupLayout loggedInPanelLayout = new GroupLayout(loggedInPanel);
        loggedInPanel.setLayout(loggedInPanelLayout);
        loggedInPanelLayout.setHorizontalGroup(loggedInPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loggedInPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(loggedInPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(loggedInUsernameField)
                    .addComponent(loggedInLabel, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, loggedInPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(logoutButton, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addGap(88, 88, 88))
        );
        loggedInPanelLayout.setVerticalGroup(loggedInPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loggedInPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(loggedInLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loggedInUsernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(logoutButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(99, Short.MAX_VALUE))
        );

        // The accessible name is a translation key, kept apart from the visible text that
        // translateComponents replaces.
        loggedInLabel.getAccessibleContext().setAccessibleName("YouAreLoggedInAs");

        cardPanel.add(loggedInPanel, "cardOnlineLoggedIn");

        GroupLayout downloadPanelLayout = new GroupLayout(downloadPanel);
        downloadPanel.setLayout(downloadPanelLayout);
        downloadPanelLayout.setHorizontalGroup(downloadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(downloadProgressBar, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                .addGap(41, 41, 41))
        );
        downloadPanelLayout.setVerticalGroup(downloadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(downloadProgressBar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(134, Short.MAX_VALUE))
        );

        // Shown by showDownloadingLibraries. The bar's value comes from
        // onDownloadJobProgressChanged and onDownloadJobFinished.
        cardPanel.add(downloadPanel, "cardDownloadingLibraries");

        loggingInPanel.setBackground(new Color(178, 196, 211));

        loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Animated spinner loaded from the classpath for the loading card that showLoggingIn
        // displays.
        loadingLabel.setIcon(new ImageIcon(getClass().getResource("/launcher/images/ajax-loader (1).gif"))); // NOI18N

        GroupLayout loggingInPanelLayout = new GroupLayout(loggingInPanel);
        loggingInPanel.setLayout(loggingInPanelLayout);
        loggingInPanelLayout.setHorizontalGroup(loggingInPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loggingInPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loadingLabel, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
                .addContainerGap())
        );
        loggingInPanelLayout.setVerticalGroup(loggingInPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loggingInPanelLayout.createSequentialGroup()
                .addComponent(loadingLabel, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addContainerGap())
        );

        cardPanel.add(loggingInPanel, "cardLoggingIn");

        hostedPanel.setBackground(new Color(178, 196, 211));

        hostedUsernameLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        hostedUsernameLabel.setIcon(new ImageIcon(getClass().getResource("/launcher/images/user.png"))); // NOI18N
        hostedUsernameLabel.setText("Username"); // NOI18N

        hostedPasswordLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        hostedPasswordLabel.setIcon(new ImageIcon(getClass().getResource("/launcher/images/key.png"))); // NOI18N
        hostedPasswordLabel.setText("Password"); // NOI18N

        rememberMeHosted.setBackground(new Color(178, 196, 211));
        rememberMeHosted.setText("RememberMe"); // NOI18N
        rememberMeHosted.addActionListener(new RememberMeHostedListener(this));

        hostedPasswordField.addActionListener(new HostedPasswordActionListener(this));
        hostedPasswordField.addKeyListener(new HostedPasswordKeyListener(this));

        hostedUsernameField.addActionListener(new HostedUsernameActionListener(this));
        hostedUsernameField.addKeyListener(new HostedUsernameKeyListener(this));

        GroupLayout hostedPanelLayout = new GroupLayout(hostedPanel);
        hostedPanel.setLayout(hostedPanelLayout);
        hostedPanelLayout.setHorizontalGroup(hostedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hostedPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(hostedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hostedPanelLayout.createSequentialGroup()
                        .addGroup(hostedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(hostedUsernameLabel)
                            .addComponent(hostedPasswordLabel)
                            .addComponent(rememberMeHosted))
                        .addGap(0, 180, Short.MAX_VALUE))
                    .addComponent(hostedPasswordField)
                    .addComponent(hostedUsernameField))
                .addGap(23, 23, 23))
        );
        hostedPanelLayout.setVerticalGroup(hostedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hostedPanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(hostedUsernameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hostedUsernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(hostedPasswordLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hostedPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rememberMeHosted)
                .addContainerGap(60, Short.MAX_VALUE))
        );

        // Card name "cardHosted" is the hosted account form; loginModeComboBoxActionPerformed
        // shows it for index 2 when no server choice is pending.
        cardPanel.add(hostedPanel, "cardHosted");

        selectServerPanel.setBackground(new Color(178, 196, 211));

        // Explains the choice card that selectHostedServer opens when the hosting service lists
        // more than one server.
        hostedMessageLabel.setText("<html>Just one more step before you can join hosted server..<br><br>You have multiple servers that you can access. Select server into which you want to connect into:</html>"); // NOI18N

        GroupLayout selectServerPanelLayout = new GroupLayout(selectServerPanel);
        selectServerPanel.setLayout(selectServerPanelLayout);
        selectServerPanelLayout.setHorizontalGroup(selectServerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, selectServerPanelLayout.createSequentialGroup()
                .addContainerGap(31, Short.MAX_VALUE)
                .addGroup(selectServerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(hostedMessageLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(serverComboBox, 0, 260, Short.MAX_VALUE))
                .addGap(27, 27, 27))
        );
        selectServerPanelLayout.setVerticalGroup(selectServerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectServerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hostedMessageLabel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addComponent(serverComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(51, Short.MAX_VALUE))
        );

        cardPanel.add(selectServerPanel, "cardSelectHostedServer");

        launchButton.setIcon(new ImageIcon(getClass().getResource("/launcher/images/door_in.png"))); // NOI18N
        launchButton.setText("Launch"); // NOI18N
        // LaunchButtonListener forwards to launchButtonActionPerformed, which calls launch.
        launchButton.addActionListener(new LaunchButtonListener(this));

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(loginModePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cardPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(44, 44, 44)
                .addComponent(launchButton, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loginModePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cardPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(launchButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(34, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        getAccessibleContext().setAccessibleName("LaunchMinecraftEdu");

        // pack computes the final sizes from the layouts after every card has been added.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Mirror of the online remember-me checkbox. It is written to the launcher config each time
     * the box is toggled.
     */
    boolean rememberMe;
    
    /**
     * Forces the bar to 100 whatever the last progress value was. It reports how many files
     * failed, if any, then returns to the online mode view, which picks the form or logged-in card
     * from loggedIn.
     */
    @Override
    public void onDownloadJobFinished(DownloadJob job) {

        downloadProgressBar.setValue(100);
        cardPanel.repaint();

        if (job.getFailures() > 0) {
            MessageBox.notice("Notice", "Failed to download " + job.getFailures() + " libraries. Please try again.");
        } else {
            MessageBox.notice("Notice", "Finished downloading libraries.");
        }
        this.showOnlineLogin();
    }

    @Override
    public void onDownloadJobProgressChanged(DownloadJob job) {
        // Progress is cast to int and so truncated. For example, 42.9 shows as 42.
        downloadProgressBar.setValue((int) job.getProgress());
        cardPanel.repaint();
    }

    // Marks the user as logged in if the selected profile has a valid session
    void checkLoginState() {
        // Finds the auth entry by the selected profile's player UUID. If it is logged in, it
        // stores the user name and sets loggedIn. If remember-me is off in the config, it logs out
        // at once, which clears loggedIn again. Any exception on the way, such as a missing entry,
        // leaves the state as it was.
        Launcher laun = Launcher.getInstance();
        try {
            AuthenticationService auth = laun.getProfileManager().getAuthDatabase()
                    .getByUUID(laun.getProfileManager().getSelectedProfile().getPlayerUUID());
            if (auth.isLoggedIn()) {
                loggedInUsername = auth.getUsername();
                loggedIn = true;
            }
            if (!LauncherConfig.getInstance().settings.isRememberMe() && auth.isLoggedIn()) {
                logout();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    boolean needsLibraryDownload() {
        return false;
    }

    /**
     * Like showLoggingIn, but with the progress bar card and its own title. The mode box stays
     * disabled and launch hidden until the download finishes.
     */
    public void showDownloadingLibraries() {
        ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardDownloadingLibraries");
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("downloadingLibraries"));
        loginModeComboBox.setEnabled(false);
        launchButton.setVisible(false);
        mainPanel.repaint();
    }

    /**
     * Index 0 opens the online view and index 1 the offline card. Any other index is the hosted
     * form, which is skipped while a server choice is pending so the choice card stays up.
     */
    void loginModeComboBoxActionPerformed(ActionEvent evt) {
        if (loginModeComboBox.getSelectedIndex() == 0) {
            showOnlineLogin();
            return;
        }
        if (loginModeComboBox.getSelectedIndex() == 1) {
            showOfflineLogin();
            return;
        }
        if (!selectingServer) {
            // Hosted mode is loginType 1, which launch checks to run the hosting request.
            loginType = 1;
            selectingServer = false;
            ((java.awt.CardLayout) cardPanel.getLayout()).show(cardPanel, "cardHosted");
            ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("MinecraftEdu Server Hosting"));
            loginModeComboBox.setSelectedIndex(2);
            loginModeComboBox.setEnabled(true);
            launchButton.setVisible(true);
            launchButton.setEnabled(true);
            mainPanel.repaint();
        }
    }

    /**
     * Writes the choice to the launcher config at once, so checkLoginState and showOnlineLogin
     * read it back on the next check.
     */
    void rememberMeOnlineActionPerformed(ActionEvent evt) {
        if (rememberMeOnline.isSelected()) {
            rememberMe = true;
        } else {
            rememberMe = false;
        }
        LauncherConfig.getInstance().settings.setRememberMe(rememberMe);
    }

    void onlinePasswordFieldActionPerformed(ActionEvent evt) {
    }

    void onlinePasswordFieldKeyPressed(KeyEvent evt) {
    }

    void onlineUsernameFieldActionPerformed(ActionEvent evt) {
    }

    void onlineUsernameFieldKeyPressed(KeyEvent evt) {
    }

    void loginButtonActionPerformed(ActionEvent evt) {
        // Runs the login on the pool so the network call doesn't block the event thread.
        executor.submit(new LoginTask(this));
    }

    void logoutButtonActionPerformed(ActionEvent evt) {
        // Clears the session first, then redraws, so showOnlineLogin sees loggedIn false and shows
        // the empty form.
        logout();
        showOnlineLogin();
    }

    void rememberMeHostedActionPerformed(ActionEvent evt) {
    }

    void hostedPasswordFieldActionPerformed(ActionEvent evt) {
    }

    void hostedPasswordFieldKeyPressed(KeyEvent evt) {
    }

    void hostedUsernameFieldActionPerformed(ActionEvent evt) {
    }

    void hostedUsernameFieldKeyPressed(KeyEvent evt) {
    }

    void launchButtonActionPerformed(ActionEvent evt) {
        launch();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    JButton launchButton;
    /**
     * The remaining widgets are created in initComponents. The package-private ones are those the
     * listener and task classes in this package use directly.
     */
    private JButton loginButton;
    private JButton logoutButton;
    JCheckBox rememberMeOnline;
    private JCheckBox rememberMeHosted;
    /**
     * Index order: 0 online, 1 offline, 2 hosted. The show methods set the index to match the card
     * they display.
     */
    JComboBox loginModeComboBox;
    private JComboBox serverComboBox;
    private JLabel loadingLabel;
    private JLabel loggedInLabel;
    private JLabel hostedMessageLabel;
    private JLabel onlinePasswordLabel;
    private JLabel onlineUsernameLabel;
    private JLabel hostedPasswordLabel;
    private JLabel hostedUsernameLabel;
    /**
     * Holds every card. Its CardLayout and TitledBorder are cast and changed by each show method.
     */
    JPanel cardPanel;
    private JPanel downloadPanel;
    private JPanel hostedPanel;
    private JPanel loggingInPanel;
    JPanel mainPanel;
    private JPanel offlinePanel;
    private JPanel onlinePanel;
    private JPanel loggedInPanel;
    private JPanel selectServerPanel;
    private JPanel loginModePanel;
    JPasswordField onlinePasswordField;
    private JProgressBar downloadProgressBar;
    private static JPasswordField hostedPasswordField;
    private static JTextField hostedUsernameField;
    JTextField onlineUsernameField;
    private JTextField loggedInUsernameField;
    // End of variables declaration//GEN-END:variables
}
