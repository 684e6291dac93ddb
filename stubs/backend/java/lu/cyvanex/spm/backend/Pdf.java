package lu.cyvanex.spm.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank's back end: writes small real PDF documents (PDF 1.4, A4, Helvetica, text only)
 * for the documents the bank serves (e-documents, mail attachments, legal documents). Shared by every
 * handler that answers with a PDF: Pdf.of(title, lines). Long lines wrap; pages follow as needed.
 */
final class Pdf {
    private static final int PER_PAGE = 48;
    private static final int WRAP = 90;

    private Pdf() {
    }

    static byte[] of(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String l : lines) wrap(l == null ? "" : l, wrapped);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < wrapped.size() || pages.isEmpty(); i += PER_PAGE) {
            pages.add(wrapped.subList(Math.min(i, wrapped.size()), Math.min(i + PER_PAGE, wrapped.size())));
        }
        // objects: 1 catalog, 2 pages, 3 regular font, 4 bold font, then a page and its content per page, then info
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) kids.append(5 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages.size(); p++) {
            StringBuilder s = new StringBuilder("BT\n");
            if (p == 0) s.append("/F2 16 Tf 56 790 Td (").append(escape(title)).append(") Tj\n/F1 10 Tf 0 -28 Td\n");
            else s.append("/F1 10 Tf 56 790 Td\n");
            for (String l : pages.get(p)) s.append("(").append(escape(l)).append(") Tj 0 -14 Td\n");
            s.append("/F1 8 Tf 0 -10 Td (").append(escape("Page " + (p + 1) + " / " + pages.size())).append(") Tj\nET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (6 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        objects.add("<< /Title (" + escape(title) + ") /Producer (Bank) >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) x.append(String.format("%010d 00000 n \n", o));
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info ").append(objects.size())
                .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void wrap(String line, List<String> out) {
        String rest = line;
        while (rest.length() > WRAP) {
            int cut = rest.lastIndexOf(' ', WRAP);
            if (cut <= 0) cut = WRAP;
            out.add(rest.substring(0, cut));
            rest = rest.substring(cut).trim();
        }
        out.add(rest);
    }

    /** A PDF string literal's text: WinAnsi (Latin-1) characters, others as '?'. */
    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '\\' || ch == '(' || ch == ')') b.append('\\').append(ch);
            else if (ch == '\u20ac') b.append("\\200");
            else if (ch < 32 || ch > 255) b.append(ch == '\t' ? ' ' : '?');
            else b.append(ch);
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
