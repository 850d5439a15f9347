/*
 * 대체 구현(stub): 현재 JDK에 없는 com.sun.image.codec.jpeg 의 작은 대체 클래스.
 * JFreeChart 0.9.20 의 ChartUtilities.saveChartAsJPEG 가 호출하는 멤버만 둔다.
 */
package com.sun.image.codec.jpeg;

/**
 * JPEG 인코딩 설정 <p>
 */
public interface JPEGEncodeParam {

    /**
     * 압축 품질 설정 (0.0 ~ 1.0). forceBaseline 은 javax.imageio 의 기본 baseline 인코딩에서 의미가 없다.
     */
    public void setQuality(float quality, boolean forceBaseline);
}
