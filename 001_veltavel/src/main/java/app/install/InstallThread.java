/*
 * Runs an installation on its own thread and reports progress to the Installer through numbered
 * steps. It creates the target directory and checks that it can be read and written, then may
 * offer and make a zip backup. Next it copies each selected option, writes the config and version,
 * and ends at step 11. Step 12 means no access and step 13 means the user cancelled; a beta build
 * also gets a trial settings file.
 */
package app.install;

import setup.BackupArchiver;
import setup.Installer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import veltavel.global.GlobalConfig;
import veltavel.global.localization.Localization;
import veltavel.global.files.FileHelper;
import veltavel.global.files.TrialSettings;
import veltavel.global.tools.MessageBox;

public final class InstallThread extends Thread {
	private Installer installer;

	public InstallThread(Installer installer) {
		this.installer = installer;
		setPriority(Thread.MAX_PRIORITY);
	}

	@Override
	public final void run() {
		installer.setStep(0);
		
		File installDir = new File(installer.getInstallPath()).getAbsoluteFile();
		// The directory is created before the access check, so a directory that cannot be created
		// fails canRead/canWrite and takes the error branch.
		installDir.mkdirs();
		
		System.out.println("Installation path: " + installDir.getAbsolutePath());
		
		boolean hasReadWrite = installDir.canRead() && installDir.canWrite();
		if(hasReadWrite)
		{
			installer.setStep(3);
			boolean doBackup = BackupArchiver.shouldBackup(installDir);
			if (doBackup) {
				int result = MessageBox.confirmDialog(
						Localization.getS().tr("createBackup"),
						Localization.getS().tr("createBackupText"),
						"takeBackup", "noBackup", "cancel");
				// Answer 2 or -1 stops at step 13 before anything is copied; answer 1 skips the
				// backup and carries on.
				if (result == 2 || result == -1) {
            installer.setStep(13);
					return;
				}
				if (result == 0) {
					installer.setStep(4);
					try {
						// Holds the platform path separator, used to build
						// installDir/backups/veltavel_backup_<stamp>.zip.
						String dateString = FileHelper.fileSeparator;
						// The stamp has only month, day, two-digit year, hour and minute, so two
						// backups made in the same minute get the same file name.
						DateFormat df = new SimpleDateFormat("MM_dd_yy_HH_mm");
						Date date = new Date();
						BackupArchiver.createBackup(
								installDir,
								new File(installDir + dateString + "backups" + dateString + "veltavel_backup_" + df.format(date)+ ".zip"));
						installer.setStep(5);
					} catch (Exception e) {
						System.out.println("Error: " + e);
						e.printStackTrace();

						// Option type 1 shows Yes/No/Cancel. No (1), Cancel (2) or closing the dialog
						// (-1) stops at step 13; Yes goes on without a backup.
						int result2 = JOptionPane
								.showConfirmDialog(
										null,
										Localization
												.getS()
												.tr("problemCreatingBackup"),
										Localization.getS().tr(
												"Error"), 1);
						if (result2 == 1 || result2 == 2 || result2 == -1) {
              installer.setStep(13);
							return;
						}
					}
				}
			}
			// Each option is checked on its own, so any mix of options, or none, is copied.
			if (installer.isOption1Selected()) {
				installer.archiver.copyOption1(new File(
            installer.getInstallPath()), installer);
			}
			if (installer.isOption2Selected()) {
			  installer.archiver.copyOption2(new File(
            installer.getInstallPath()), installer);
			}
			if (installer.isOption3Selected()) {
			  installer.archiver.copyOption3(new File(
            installer.getInstallPath()), installer);
			}
			// A config write failure is only printed; the version is still written and step 11 is
			// still reached.
			try {
			  BackupArchiver.writeConfig(new File(
            installer.getInstallPath()), Localization.getS().getCurrentLanguage()
            .getLangShort());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// now write the new version
			installer.archiver.writeVersion(installer.getInstallPath());

			installer.setStep(11);
			if(GlobalConfig.isBetaBuild()) {
				TrialSettings.ensureSettingsFile(installer.getInstallPath());
			}
		}
		else
		{
			installer.showError(Localization.getS().tr("InstallProblemNoReadWriteAccess"));
			installer.setStep(12);
		}
	}
}
