package com.ixbeto.alldocumentreader.xs.system

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import java.lang.reflect.Proxy
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainControlTest {
  @get:Rule
  val folder = TemporaryFolder()

  /** Opens the file as ViewOtherFileActivity does and gives the text it shows, with the control. */
  private fun open(file: File): Pair<MainControl, String> {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    var finished = 0
    val frame = Proxy.newProxyInstance(IMainFrame::class.java.classLoader, arrayOf(IMainFrame::class.java)) { _, method, _ ->
      when (method.name) {
        "getActivity" -> activity
        "getTXTDefaultEncode" -> "GBK"
        "openFileFinish" -> { finished++; null }
        else -> null
      }
    } as IMainFrame
    val control = MainControl(frame)
    control.openFile(file.path)
    for (i in 0 until 400) {
      if (finished > 0) break
      Thread.sleep(25)
      shadowOf(Looper.getMainLooper()).idle()
    }
    assertEquals(1, finished)
    val text = ((control.view as ScrollView).getChildAt(0) as TextView).text.toString()
    return control to text
  }

  @Test
  fun showsTheTextOfWordExcelAndTextFilesAndFindsInIt() {
    val docx = folder.newFile("a.docx")
    XWPFDocument().use { doc ->
      doc.createParagraph().createRun().setText("Quarterly report")
      docx.outputStream().use { doc.write(it) }
    }
    val xlsx = folder.newFile("b.xlsx")
    XSSFWorkbook().use { book ->
      book.createSheet("Sales").createRow(0).createCell(0).setCellValue("Total revenue")
      xlsx.outputStream().use { book.write(it) }
    }
    val txt = folder.newFile("c.txt")
    txt.writeText("Plain notes – über")

    val (control, docxText) = open(docx)
    assertTrue(docxText, docxText.contains("Quarterly report"))
    assertTrue(open(xlsx).second.contains("Total revenue"))
    assertEquals("Plain notes – über", open(txt).second)

    assertTrue(control.find.find("REPORT"))
    assertFalse(control.find.find("missing"))
  }
}
