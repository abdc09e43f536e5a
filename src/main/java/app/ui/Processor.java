/*
 * Picks and runs one of three decoding stages per call, chosen by config.stageIndex. The first
 * call creates the sample buffers. Each stage is created on its first use with that call's context
 * and config plus the shared buffers and output, and is reused afterwards. setOutput must be
 * called before the first process call, and every throwable leaves process unchanged.
 */
package app.ui;

public final class Processor {
    public Output output;
    public SampleBuffer bufferA;
    public SampleBuffer bufferB;
    public StageThree stageThree;
    public StageTwo stageTwo;
    public PipelineExecutor stageOne;
    public boolean initialized;

    public final void process(BitReader context, Context2 config) {
        try {
            if (!this.initialized) {
                // A channels value of 3 means one channel, so only bufferA is created and bufferB
                // stays null; any other value creates both.
                int channelCount = config.channels == 3 ? 1 : 2;
                Output output = this.output;
                if (output == null) {
                    throw new RuntimeException("Output buffer was not set.");
                }

                this.bufferA = new SampleBuffer(0);
                if (channelCount == 2) {
                    this.bufferB = new SampleBuffer(1);
                }
                int i = Context2.table[config.row][config.column];
                // Set only after the output check and the buffer creation, so a failure there
                // leaves it false and the next call tries again.
                this.initialized = true;
            }
            Stage2 stage = null;
            switch (config.stageIndex) {
                case 1:
                    // Later calls reuse this stage and ignore the context and config they pass.
                    if (this.stageOne == null) {
                        PipelineExecutor executor = new PipelineExecutor();
                        this.stageOne = executor;
                        executor.context = context;
                        executor.config = config;
                        executor.leftBuffer = this.bufferA;
                        executor.rightBuffer = this.bufferB;
                        executor.sink = this.output;
                        executor.mode = 0;
                    }
                    stage = this.stageOne;
                    break;
                case 2:
                    if (this.stageTwo == null) {
                        StageTwo two = new StageTwo();
                        this.stageTwo = two;
                        two.context = context;
                        two.config = config;
                        two.bufferA = this.bufferA;
                        two.bufferB = this.bufferB;
                        two.output = this.output;
                        two.position = 0;
                    }
                    stage = this.stageTwo;
                    break;
                case 3:
                    if (this.stageThree == null) {
                        this.stageThree = new StageThree(context, config, this.bufferA, this.bufferB, this.output);
                    }

                    stage = this.stageThree;

            }

            if (stage != null) {
                stage.execute();
                return;
            }
            // A stageIndex other than 1, 2 or 3 leaves stage null and ends here.
            throw new DecoderException(DecoderException.errorMessage(513));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setOutput(Output output) {
        this.output = output;
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
