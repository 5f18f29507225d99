/*
 * Maps the dictation JSON onto nested lists so that toString can rebuild the heard text.
 */
package anda.travel.driver.data.entity;

import java.util.List;

/**
 * 语音识别结果（听写 JSON）：ws 为词列表，每个词取第一个候选 cw[0].w
 */
public class SpeechResultEntity {
    public List<Word> ws;

    public static class Word {
        public List<Candidate> cw;
    }

    public static class Candidate {
        public String w;
    }

    /**
     * The heard sentence: the first candidate of every word, joined.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (ws != null) {
            for (Word word : ws) {
                // Words with no candidate list, an empty one or a null first candidate are
                // skipped. The words "go" and "home" join as "gohome" with no separator, and a
                // null ws gives an empty string.
                if (word.cw != null && !word.cw.isEmpty() && word.cw.get(0).w != null) {
                    sb.append(word.cw.get(0).w);
                }
            }
        }
        return sb.toString();
    }
}
