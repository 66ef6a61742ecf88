package experiments

/** Where the member's experiments are kept; RumExperimentReporter is handed it. */
interface ExperimentRepository
