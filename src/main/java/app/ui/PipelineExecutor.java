/*
 * Runs one pass of node processing driven by a Context2 config. It sizes and creates the nodes by
 * node type, lets each node process the bit context, calls the finish hook, and has each node
 * finish. It then loops until the nodes report they are done, draining the sample buffers into the
 * sink on each inner step. Configuration fields must be set before execute is called.
 */
package app.ui;

public class PipelineExecutor implements Stage2 {
   // 2^(1 - i/3) for each index, with a zero in the last slot
   public static final float[] pow2Table = new float[]{
      2.0F,
      1.587401F,
      1.2599211F,
      1.0F,
      0.7937005F,
      0.62996054F,
      0.5F,
      0.39685026F,
      0.31498027F,
      0.25F,
      0.19842513F,
      0.15749013F,
      0.125F,
      0.099212565F,
      0.07874507F,
      0.0625F,
      0.049606282F,
      0.039372534F,
      0.03125F,
      0.024803141F,
      0.019686267F,
      0.015625F,
      0.012401571F,
      0.009843133F,
      0.0078125F,
      0.0062007853F,
      0.0049215667F,
      0.00390625F,
      0.0031003926F,
      0.0024607833F,
      0.001953125F,
      0.0015501963F,
      0.0012303917F,
      0.0009765625F,
      0.00077509816F,
      0.00061519584F,
      0.00048828125F,
      0.00038754908F,
      0.00030759792F,
      0.00024414062F,
      0.00019377454F,
      0.00015379896F,
      0.00012207031F,
      9.688727e-05F,
      7.689948e-05F,
      6.1035156e-05F,
      4.8443635e-05F,
      3.844974e-05F,
      3.0517578e-05F,
      2.4221818e-05F,
      1.922487e-05F,
      1.5258789e-05F,
      1.2110909e-05F,
      9.612435e-06F,
      7.6293945e-06F,
      6.0554544e-06F,
      4.8062175e-06F,
      3.8146973e-06F,
      3.0277272e-06F,
      2.4031087e-06F,
      1.9073486e-06F,
      1.5138636e-06F,
      1.2015544e-06F,
      0.0F
   };
   /**
    * Number of node slots in use, copied from config.nodeCount. It must not exceed the 32 slots
    * execute allocates.
    */
   public int count;
   /**
    * When 0, the right buffer is drained as well, except at depth 3.
    */
   public int mode;
   /**
    * Copied from config.depth. It picks which node classes createNodes builds.
    */
   public int nodeType;
   public final Crc16 scratch = new Crc16();
   public BitReader context;
   public SampleBuffer rightBuffer;
   public SampleBuffer leftBuffer;
   public Output sink;
   public Context2 config;
   public ActionHandler[] nodes;

   @Override
   public final void execute() throws DecoderException {
      Context2 current = this.config;
      this.count = current.nodeCount;
      // The array has 32 fixed slots, so a nodeCount above 32 makes createNodes throw
      // ArrayIndexOutOfBoundsException.
      this.nodes = new ActionHandler[32];
      this.nodeType = current.depth;
      this.createNodes();

      for (int i = 0; i < this.count; i++) {
         this.nodes[i].process(this.context, this.config, this.scratch);
      }

      this.finish();
      if (this.scratch == null) {
         Context2 checked;
         short stamp = (checked = this.config).stamp;
         Crc16 checksum = checked.checksum;
         short computed = checksum.crc;
         checksum.crc = -1;
         if (stamp != computed) {
            return;
         }
      }

      // Nodes finish only after every node has processed and the finish hook has run.
      for (int i = 0; i < this.count; i++) {
         this.nodes[i].finish(this.context, this.config);
      }

      boolean done = false;
      boolean drained = false;
      int depth = this.config.depth;

      do {
         for (int i = 0; i < this.count; i++) {
            // Every node's canAct runs, but done keeps only the value returned by the last node.
            done = this.nodes[i].canAct(this.context);
         }

         do {
            for (int i = 0; i < this.count; i++) {
               // Likewise, drained holds only the last node's matches result. The buffers are
               // drained after each pass over the nodes.
               drained = this.nodes[i].matches(this.mode, this.leftBuffer, this.rightBuffer);
            }

            this.leftBuffer.drain(this.sink);
            if (this.mode == 0 && depth != 3) {
               this.rightBuffer.drain(this.sink);
            }
         } while (!drained);
      } while (!done);
   }

   /**
    * Type 3 fills every slot with ChannelEffect. Type 1 uses VibratoEffect for the first
    * fixedNodes slots and WaveOscillatorParticle for the rest. For example, fixedNodes 2 and count
    * 5 give slots 0 and 1 VibratoEffect and slots 2 to 4 WaveOscillatorParticle. Any other type
    * uses VibratoEffect throughout.
    */
   public void createNodes() {
      int type;
      if ((type = this.nodeType) == 3) {
         for (int i = 0; i < this.count; i++) {
            this.nodes[i] = new ChannelEffect(i);
         }
      } else if (type == 1) {
         int i;
         for (i = 0; i < this.config.fixedNodes; i++) {
            this.nodes[i] = new VibratoEffect(i);
         }

         while (i < this.count) {
            this.nodes[i] = new WaveOscillatorParticle(i);
            i++;
         }
      } else {
         for (int i = 0; i < this.count; i++) {
            this.nodes[i] = new VibratoEffect(i);
         }
      }
   }

   /**
    * Empty hook, called after all nodes have processed and before they finish. Subclasses can
    * override it because the class is not final.
    */
   public void finish() {
   }
}
