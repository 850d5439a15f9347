/*
 * 대체 구현(stub): 현재 JDK에 없는 com.sun.image.codec.jpeg 의 작은 대체 클래스.
 * JFreeChart 0.9.20 의 ChartUtilities.saveChartAsJPEG 가 호출하는 멤버만 둔다.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * BufferedImage 를 JPEG 으로 출력하는 인코더 <p>
 */
public interface JPEGImageEncoder {

    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image);

    public void encode(BufferedImage image, JPEGEncodeParam param) throws IOException;
}
