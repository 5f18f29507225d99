/*
 * Empty interface with no methods, implemented by AnalyzeRepository.
 */
package anda.travel.driver.data.analyze;

public interface AnalyzeSource {
}
