/*
 * Writes, appends to, overwrites and deletes one file through FileUtil. It checks that a missing
 * file reads as "" and that the append flag decides between adding to the file and replacing it.
 */
package nortavel.fest.panpan.file;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Test
	public void readsWhatWasWrittenAndNothingForAMissingFile() throws Exception {
		FileUtil file = new FileUtil("nortavel", "h1IQR.txt");
		assertEquals("", file.readGeneralFile());
		file.writeGeneralFile("客厅,5;", false);
		file.writeGeneralFile("Hall,6;", true);
		assertEquals("客厅,5;Hall,6;", file.readGeneralFile());
		file.writeGeneralFile("Hall,6;", false);
		assertEquals("Hall,6;", file.readGeneralFile());
		file.deleteFileInSDCard();
		assertEquals("", file.readGeneralFile());
	}
}
