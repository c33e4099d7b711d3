package server;

import com.alibaba.fastjson.JSONObject;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the printer maker's cloud service that the app's DasUtil posts a PDF to (setting qwb.das): it renders
 * each page with PDFBox at the posted dpi, scaled to the posted paper size (inches), and answers the print data as
 * ESC/P 24-dot bit images (a dot where the grey level is below the posted threshold), Base64 under data, code 0.
 */
final class PrintConversion {

    private PrintConversion() {
    }

    static JSONObject convert(BackendServer.Request req) {
        JSONObject answer = new JSONObject(true);
        try (PDDocument pdf = Loader.loadPDF(Base64.getDecoder().decode(req.field("conver")))) {
            int dpi = Integer.parseInt(req.field("dpi"));
            int width = (int) (Double.parseDouble(req.field("paperWidth")) * dpi);
            int height = (int) (Double.parseDouble(req.field("paperHeight")) * dpi);
            int threshold = Integer.parseInt(req.field("threshold"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{0x1B, '@', 0x1B, '3', 24});
            PDFRenderer renderer = new PDFRenderer(pdf);
            for (int p = 0; p < pdf.getNumberOfPages(); p++) {
                BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
                Graphics2D g = page.createGraphics();
                g.drawImage(renderer.renderImageWithDPI(p, dpi, ImageType.GRAY), 0, 0, width, height, null);
                g.dispose();
                for (int top = 0; top < height; top += 24) {
                    out.write(new byte[]{0x1B, '*', 39, (byte) (width & 0xFF), (byte) (width >> 8)});
                    for (int x = 0; x < width; x++) {
                        for (int b = 0; b < 3; b++) {
                            int column = 0;
                            for (int bit = 0; bit < 8; bit++) {
                                int y = top + b * 8 + bit;
                                boolean dot = y < height && (page.getRaster().getSample(x, y, 0) < threshold);
                                column |= dot ? 0x80 >> bit : 0;
                            }
                            out.write(column);
                        }
                    }
                    out.write(new byte[]{'\r', '\n'});
                }
                out.write(0x0C);
            }
            answer.put("code", 0);
            answer.put("data", Base64.getEncoder().encodeToString(out.toByteArray()));
        } catch (IOException | RuntimeException e) {
            answer.put("code", 3);
            answer.put("msg", String.valueOf(e));
        }
        return answer;
    }
}
