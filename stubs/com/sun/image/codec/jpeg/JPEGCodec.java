/*
 * 대체 구현(stub): 현재 JDK에 없는 com.sun.image.codec.jpeg 의 작은 대체 클래스.
 * JFreeChart 0.9.20 의 ChartUtilities.saveChartAsJPEG 가 호출하는 멤버만 두고,
 * 인코딩은 javax.imageio 의 JPEG writer 에 요청한 품질로 맡긴다.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * JPEG 인코더 생성 <p>
 */
public class JPEGCodec {

    private JPEGCodec() {
    }

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new ImageIOEncoder(out);
    }

    /**
     * 품질 값만 보관하는 인코딩 설정. 기본 품질은 0.75
     */
    static class QualityParam implements JPEGEncodeParam {

        float quality = 0.75f;

        public void setQuality(float quality, boolean forceBaseline) {
            this.quality = quality;
        }
    }

    /**
     * javax.imageio 로 인코딩하는 인코더. 스트림은 닫지 않는다(호출자가 닫음).
     */
    static class ImageIOEncoder implements JPEGImageEncoder {

        OutputStream out = null;

        ImageIOEncoder(OutputStream out) {
            this.out = out;
        }

        public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
            return new QualityParam();
        }

        public void encode(BufferedImage image, JPEGEncodeParam param) throws IOException {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam writeParam = writer.getDefaultWriteParam();
            writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            writeParam.setCompressionQuality(((QualityParam)param).quality);

            ImageOutputStream ios = ImageIO.createImageOutputStream(out);
            try {
                writer.setOutput(ios);
                writer.write(null, new IIOImage(image, null, null), writeParam);
            } finally {
                writer.dispose();
                ios.close();
            }
        }
    }
}
