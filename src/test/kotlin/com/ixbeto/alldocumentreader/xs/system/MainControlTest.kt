package com.ixbeto.alldocumentreader.xs.system

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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

    val epub = folder.newFile("d.epub")
    ZipOutputStream(epub.outputStream()).use { zip ->
      zip.putNextEntry(ZipEntry("mimetype"))
      zip.write("application/epub+zip".toByteArray())
      zip.putNextEntry(ZipEntry("OEBPS/ch1.xhtml"))
      zip.write("<html><head><title>T</title></head><body><p>Chapter one</p></body></html>".toByteArray())
    }
    // A Palm database with record 0 (PalmDOC + MOBI header, UTF-8) and one PalmDOC-compressed text
    // record: "<p>abcabc</p>" as literals with the second "abc" a back-reference of distance 3.
    val text = byteArrayOf(6) + "<p>abc".toByteArray() + byteArrayOf(0x80.toByte(), 0x18) + "</p>".toByteArray()
    val mobi = folder.newFile("e.mobi")
    mobi.writeBytes(ByteBuffer.allocate(94 + 248 + text.size).apply {
      putShort(76, 2); putInt(78, 94); putInt(86, 94 + 248)
      putShort(94, 2); putShort(94 + 8, 1); put(94 + 16, "MOBI".toByteArray()); putInt(94 + 20, 0xE8); putInt(94 + 28, 65001)
      put(94 + 248, text)
    }.array())

    assertEquals("Chapter one", open(epub).second.trim())
    assertEquals("abcabc", open(mobi).second)
    val (control, docxText) = open(docx)
    assertTrue(docxText, docxText.contains("Quarterly report"))
    assertTrue(open(xlsx).second.contains("Total revenue"))
    assertEquals("Plain notes – über", open(txt).second)

    assertTrue(control.find.find("REPORT"))
    assertFalse(control.find.find("missing"))
  }
}
