package rum.experiment

/**
 * Reports experiments and returns which keys were accepted.
 */
interface ExperimentReporter {
    fun report(requestDTO: RequestDTO): ResponseDTO
}
