/*
 * Reports only allow-listed experiments to Datadog RUM as global attributes and returns the keys
 * it reported.
 */
package rum.experiment

import com.datadog.android.rum.GlobalRum
import experiments.ExperimentRepository

class RumExperimentReporter(private val repository: ExperimentRepository) : ExperimentReporter {
    override fun report(requestDTO: RequestDTO): ResponseDTO {
        val allExperiments = requestDTO.experiments

        // LinkedHashMap keeps request order; keys missing from the allow list are dropped.
        val filteredExperiments = LinkedHashMap<String, String>()
        for ((experimentName, experimentValue) in allExperiments) {
            if (AllowedExperimentKeys.allowedKeys.contains(experimentName)) {
                filteredExperiments[experimentName] = experimentValue
            }
        }

        filteredExperiments.forEach { (experimentName, experimentValue) ->
            GlobalRum.addAttribute(key = "experiment_$experimentName", value = experimentValue)
        }

        // An empty request, or one with no allowed keys, returns an empty set.
        return ResponseDTO(filteredExperiments.keys)
    }
}
