/*
 * Defines seven message types and five enums for a statistics exchange. LivestatsMessage is an
 * envelope with a required version and up to four nested put and get requests or responses, and
 * ChatCount and TimestampCount are records used inside them. The static block in IamLivestats must
 * run before any nested class is used, because every class reads its descriptor and accessor table
 * from fields that block fills by fixed list index. Each message stays unchanged once built. A
 * Builder collects values and has-bits, i() or b() copies them into a new message, and PARSER
 * reads one through a private stream constructor; j() writes it and d() caches the matching size.
 */
package com.calbelia.googleproto;

import com.google.b.b0_2;
import com.google.b.c0_2;
import com.google.b.g0_2;
import com.google.b.i0_2;
import com.google.b.k_2;
import com.google.b.l0_2;
import com.google.b.m0_2;
import com.google.b.m_2;
import com.google.b.n_2;
import com.google.b.r_2;
import com.google.b.s_2;
import com.google.b.w_2;
import com.google.b.x_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IamLivestats {
  /**
   * Not final because it is assigned inside the callback passed at the k_2.g_2.u call below rather
   * than directly in the initializer. It is null until that call has reached the callback, so
   * every descriptor lookup in this block must come after that call.
   */
  private static k_2.g_2 descriptor;
  /**
   * Each message type gets a descriptor, picked by index from getDescriptor().y(), and an accessor
   * table built from that descriptor plus its field names. The static block fills them in index
   * order: ChatCount 0, TimestampCount 1, PutStatsRequest 2, PutStatsResponse 3, GetStatsRequest
   * 4, GetStatsResponse 5, LivestatsMessage 6. Reordering the lookups without matching the index
   * changes which descriptor a class receives.
   */
  private static final k_2.d_2 chatCountDescriptor;
  private static final l0_2.f_2 chatCountFieldAccessorTable;
  private static final k_2.d_2 timestampCountDescriptor;
  private static final l0_2.f_2 timestampCountFieldAccessorTable;
  private static final k_2.d_2 putStatsRequestDescriptor;
  private static final l0_2.f_2 putStatsRequestFieldAccessorTable;
  private static final k_2.d_2 putStatsResponseDescriptor;
  private static final l0_2.f_2 putStatsResponseFieldAccessorTable;
  private static final k_2.d_2 getStatsRequestDescriptor;
  private static final l0_2.f_2 getStatsRequestFieldAccessorTable;
  private static final k_2.d_2 getStatsResponseDescriptor;
  private static final l0_2.f_2 getStatsResponseFieldAccessorTable;
  private static final k_2.d_2 livestatsMessageDescriptor;
  private static final l0_2.f_2 livestatsMessageFieldAccessorTable;

  static {
    // The string array and an empty k_2.g_2 array are handed to k_2.g_2.u together with the
    // assigner. Nothing later in the block reads descriptorData again; everything else reaches the
    // result through getDescriptor().
    String[] descriptorData = {"",
        "",
        "",
        "",
        ""};
    // The callback's a method stores the root it is given in the static descriptor field and
    // returns null to its caller. If the callback were never reached, getDescriptor() would return
    // null and the first y() lookup below would throw a NullPointerException during class
    // initialization.
    k_2.g_2.a_2 assigner = new k_2.g_2.a_2() {
      @Override
      public g0_2 a(k_2.g_2 root) {
        IamLivestats.descriptor = root;
        return null;
      }
    };
    k_2.g_2.u(descriptorData, new k_2.g_2[0], assigner);
    // Index 0 of the y() list is cast to k_2.d_2 and used for ChatCount. The cast fails with a
    // ClassCastException if the entry at that index has another type.
    chatCountDescriptor = (k_2.d_2) getDescriptor().y().get(0);
    // The names are listed in field-number order: Key is field 1 and Value is field 2, matching
    // the tags ChatCount parses and writes.
    String[] chatCountFields = {"Key", "Value"};
    chatCountFieldAccessorTable = new l0_2.f_2(chatCountDescriptor, chatCountFields);
    timestampCountDescriptor = (k_2.d_2) getDescriptor().y().get(1);
    // UTimestamp and UCount line up with TimestampCount fields 1 and 2.
    String[] timestampCountFields = {"UTimestamp", "UCount"};
    timestampCountFieldAccessorTable = new l0_2.f_2(timestampCountDescriptor, timestampCountFields);
    putStatsRequestDescriptor = (k_2.d_2) getDescriptor().y().get(2);
    // Eleven names in field-number order, 1 through 11, the same order in which
    // PutStatsRequest.j() writes its fields. DictChatsSent and DictGroupchatsSent are the two
    // repeated ChatCount fields, 6 and 7.
    String[] putStatsRequestFields = {"UTimestamp", "OsType", "SProjectid", "SUsername", "SPassword", "DictChatsSent",
        "DictGroupchatsSent", "UAudiocallsOutbound", "UAudiocallsFailure", "UVideocallsOutbound",
        "UVideocallsFailure"};
    putStatsRequestFieldAccessorTable = new l0_2.f_2(putStatsRequestDescriptor, putStatsRequestFields);
    putStatsResponseDescriptor = (k_2.d_2) getDescriptor().y().get(3);
    // PutStatsResponse has one field, Retcode, number 1.
    String[] putStatsResponseFields = {"Retcode"};
    putStatsResponseFieldAccessorTable = new l0_2.f_2(putStatsResponseDescriptor, putStatsResponseFields);
    getStatsRequestDescriptor = (k_2.d_2) getDescriptor().y().get(4);
    // Six names for GetStatsRequest fields 1 to 6, matching tags 8, 16, 24, 34, 42 and 50 in its
    // parser.
    String[] getStatsRequestFields = {"EStattype", "UStarttimestamp", "UEndtimestamp", "SProjectid", "SUsername", "SPassword"};
    getStatsRequestFieldAccessorTable = new l0_2.f_2(getStatsRequestDescriptor, getStatsRequestFields);
    getStatsResponseDescriptor = (k_2.d_2) getDescriptor().y().get(5);
    // GetStatsResponse fields 1 to 3: two enum numbers and a nested TimestampCount.
    String[] getStatsResponseFields = {"EStattype", "Retcode", "Response"};
    getStatsResponseFieldAccessorTable = new l0_2.f_2(getStatsResponseDescriptor, getStatsResponseFields);
    livestatsMessageDescriptor = (k_2.d_2) getDescriptor().y().get(6);
    // LivestatsMessage fields 1 to 5: UVersion, then the four nested message fields in the order
    // put request, put response, get request, get response.
    String[] livestatsMessageFields = {"UVersion", "StPutstats", "StPutstatsres", "StGetstats", "StGetstatsres"};
    livestatsMessageFieldAccessorTable = new l0_2.f_2(livestatsMessageDescriptor, livestatsMessageFields);
  }

  /**
   * Returns the root stored by the assigner. The enums call it and index A() to find their own
   * descriptors: msgtype 0, chattype 1, stattype 2, retcodes 3, ostype 4.
   */
  public static k_2.g_2 getDescriptor() {
    return descriptor;
  }

  /**
   * Envelope message: uVersion is required by a(), and each of the four nested messages is
   * optional with its own has-bit. a() does not limit how many of the four may be present, so a
   * message holding both a put request and a get response still passes when each present part
   * passes its own check.
   */
  public static final class LivestatsMessage extends l0_2 implements com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    /**
     * Built with no fields set. Its getters return the nested classes' default instances, c() on
     * it gives a plain new Builder, and Builder.mergeFrom returns early when handed exactly this
     * object.
     */
    private static final LivestatsMessage DEFAULT_INSTANCE = new LivestatsMessage();
    @Deprecated
    public static final com.google.b.h_2<LivestatsMessage> PARSER = new x_2<LivestatsMessage>() {
      @Override
      public LivestatsMessage c(c0_2 input, i0_2 extensionRegistry) {
        return new LivestatsMessage(input, extensionRegistry);
      }
    };
    /**
     * Cache for a(): -1 means not yet computed, 0 means a check failed, 1 means all checks passed.
     * Caching holds because no field of a finished message is reassigned after construction or
     * after Builder.i() returns it.
     */
    private byte memoizedIsInitialized = -1;
    private int uVersion_;
    private GetStatsResponse stGetstatsres_;
    /**
     * Has-bits: 0x1 uVersion, 0x2 stPutstats, 0x4 stPutstatsres, 0x8 stGetstats, 0x10
     * stGetstatsres. The has methods, j(), d(), equals and hashCode all consult these bits instead
     * of checking values for zero or null.
     */
    private int bitField0_;
    private GetStatsRequest stGetstats_;
    private PutStatsResponse stPutstatsres_;
    private PutStatsRequest stPutstats_;

    /**
     * uVersion_ starts at 0 and the nested fields stay null; the nested getters turn null into the
     * matching default instance, so callers never receive null.
     */
    private LivestatsMessage() {
      uVersion_ = 0;
    }

    /**
     * Reads tags until a 0 tag or until Y reports that parsing should stop. Each tag packs field
     * number and wire type as (field << 3) | type, so 8 is field 1 with type 0 and 18 is (2 << 3)
     * | 2 for field 2; the nested messages use 18, 26, 34 and 42 for fields 2 to 5.
     */
    private LivestatsMessage(c0_2 input, i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields = r_2.p();
        try {
          boolean done = false;
          while (!done) {
            // A tag of 0 ends the loop through the case 0 branch.
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                bitField0_ |= 0x00000001;
                uVersion_ = input.y();
                break;
              }
              case 18: {
                PutStatsRequest.Builder subBuilder = null;
                // Handles the same field appearing twice in the input. On the first occurrence the
                // bit is clear and the parsed value is stored directly. On a later occurrence c()
                // turns the stored value into a Builder, the new value is merged into it, and i()
                // rebuilds the combined message, so repeated occurrences merge instead of
                // replacing.
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                  subBuilder = stPutstats_.c();
                }
                // The nested message is read with its own PARSER and the same extension registry.
                stPutstats_ = input.c(PutStatsRequest.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(stPutstats_);
                  stPutstats_ = subBuilder.i();
                }
                // The bit is set only after the assignment, so the check at the top of this case
                // sees the state left by earlier occurrences of the same field.
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                PutStatsResponse.Builder subBuilder = null;
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                  subBuilder = stPutstatsres_.c();
                }
                stPutstatsres_ = input.c(PutStatsResponse.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(stPutstatsres_);
                  stPutstatsres_ = subBuilder.i();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                GetStatsRequest.Builder subBuilder = null;
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                  subBuilder = stGetstats_.c();
                }
                stGetstats_ = input.c(GetStatsRequest.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(stGetstats_);
                  stGetstats_ = subBuilder.i();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              case 42: {
                GetStatsResponse.Builder subBuilder = null;
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                  subBuilder = stGetstatsres_.c();
                }
                stGetstatsres_ = input.c(GetStatsResponse.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(stGetstatsres_);
                  stGetstatsres_ = subBuilder.i();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              default: {
                // Any tag not handled above goes to Y together with the unknown-field builder; a
                // false result ends the loop the same way a 0 tag does.
                if (!Y(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (w_2 e) {
          // A w_2 is rethrown as the result of e.b(this), which is handed the message under
          // construction.
          throw e.b(this);
        } catch (IOException e) {
          // Any other IOException is wrapped in a new w_2 and given this message the same way, so
          // callers only see w_2 from parsing.
          throw new w_2(e).b(this);
        } finally {
          // Runs on success and on failure alike, so c is set from the collected unknown fields
          // and V() is called even for a message abandoned by an exception.
          c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        // Rethrows whatever escaped, including checked exceptions, without the constructor
        // declaring them; see sneakyThrow below.
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Used by Builder.i(), which fills the private fields and bitField0_ directly after this call
     * returns.
     */
    private LivestatsMessage(l0_2.b_2<?> builder) {
      super(builder);
    }

    /**
     * Since DEFAULT_INSTANCE.c() sees this == DEFAULT_INSTANCE, this always yields an empty new
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }

    /**
     * Delegates to PARSER.a with the whole byte array; failures surface as w_2.
     */
    public static LivestatsMessage parseFrom(byte[] data) throws w_2 {
      return PARSER.a(data);
    }

    public static LivestatsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * True only when field 1 was parsed or set; getUVersion() returns 0 for an unset field, so
     * this is the only way to tell unset from an explicit 0.
     */
    public boolean hasUVersion() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getUVersion() {
      return uVersion_;
    }

    public boolean hasStPutstats() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Never returns null: an unset field yields PutStatsRequest.getDefaultInstance(). Use
     * hasStPutstats() to tell an absent field from a present empty one.
     */
    public PutStatsRequest getStPutstats() {
      return stPutstats_ == null ? PutStatsRequest.getDefaultInstance() : stPutstats_;
    }

    public boolean hasStPutstatsres() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public PutStatsResponse getStPutstatsres() {
      return stPutstatsres_ == null ? PutStatsResponse.getDefaultInstance() : stPutstatsres_;
    }

    public boolean hasStGetstats() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public GetStatsRequest getStGetstats() {
      return stGetstats_ == null ? GetStatsRequest.getDefaultInstance() : stGetstats_;
    }

    public boolean hasStGetstatsres() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public GetStatsResponse getStGetstatsres() {
      return stGetstatsres_ == null ? GetStatsResponse.getDefaultInstance() : stGetstatsres_;
    }

    @Override
    public Builder e() {
      return newBuilder();
    }

    @Override
    protected Builder W(l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public Builder c() {
      // The default instance has nothing to copy, so mergeFrom is skipped for it; any other
      // message has every set field copied into the new Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected l0_2.f_2 Q() {
      // Both message and builder pass the same table through f with the two classes.
      return IamLivestats.livestatsMessageFieldAccessorTable.f(LivestatsMessage.class, Builder.class);
    }

    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // uVersion is the one field that must be present.
      if (!hasUVersion()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Nested messages are checked only when present, and then by their own a(). For example, a
      // present PutStatsRequest that lacks uTimestamp makes this method return false, while an
      // absent one is not checked at all.
      if (hasStPutstats() && !getStPutstats().a()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasStPutstatsres() && !getStPutstatsres().a()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasStGetstats() && !getStGetstats().a()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasStGetstatsres() && !getStGetstatsres().a()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      // Each size call here matches the write call j() uses for the same field, r0 for T on field
      // 1 and P for l on fields 2 to 5. Changing how a field is written means changing its size
      // call too.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2.r0(1, uVersion_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2.P(2, getStPutstats());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.i_2.P(3, getStPutstatsres());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.b.i_2.P(4, getStGetstats());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.b.i_2.P(5, getStGetstatsres());
      }
      // The unknown fields are counted because j() writes them after the known fields.
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof LivestatsMessage)) {
        // Any other type falls back to the superclass comparison.
        return super.equals(obj);
      }
      LivestatsMessage other = (LivestatsMessage) obj;

      boolean result = true;
      result = result && (hasUVersion() == other.hasUVersion());
      if (hasUVersion()) {
        result = result && (getUVersion() == other.getUVersion());
      }
      result = result && (hasStPutstats() == other.hasStPutstats());
      if (hasStPutstats()) {
        result = result && getStPutstats().equals(other.getStPutstats());
      }
      result = result && (hasStPutstatsres() == other.hasStPutstatsres());
      if (hasStPutstatsres()) {
        result = result && getStPutstatsres().equals(other.getStPutstatsres());
      }
      result = result && (hasStGetstats() == other.hasStGetstats());
      if (hasStGetstats()) {
        result = result && getStGetstats().equals(other.getStGetstats());
      }
      result = result && (hasStGetstatsres() == other.hasStGetstatsres());
      if (hasStGetstatsres()) {
        result = result && getStGetstatsres().equals(other.getStGetstatsres());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public com.google.b.h_2<LivestatsMessage> g() {
      return PARSER;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      // Starts at 41 and mixes in the descriptor's hash, then for each present field multiplies by
      // 37 and adds the field number before multiplying by 53 and adding the value. With h as the
      // running hash, uVersion 3 gives 53 * (37 * h + 1) + 3; int overflow simply wraps.
      int hash = 41;
      hash = (19 * hash) + n().hashCode();
      if (hasUVersion()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUVersion();
      }
      if (hasStPutstats()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getStPutstats().hashCode();
      }
      if (hasStPutstatsres()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getStPutstatsres().hashCode();
      }
      if (hasStGetstats()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getStGetstats().hashCode();
      }
      if (hasStGetstatsres()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getStGetstatsres().hashCode();
      }
      // The unknown fields are folded in last, keeping the hash in line with equals, which also
      // compares them.
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public void j(com.google.b.i_2 output) throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.T(1, uVersion_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.l(2, getStPutstats());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.l(3, getStPutstatsres());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.l(4, getStGetstats());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.l(5, getStGetstatsres());
      }
      c.j(output);
    }

    @Override
    public LivestatsMessage f() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final r_2 o() {
      return c;
    }

    /**
     * The cast to T is unchecked, and T is inferred at each call site, so any Throwable leaves
     * unchanged without a throws clause. The method never returns; its RuntimeException return
     * type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of LivestatsMessage. Each nested message lives either in its plain field
     * or, once requested, in an n_2. The getXFieldBuilder methods clear the plain field when they
     * create the n_2, so the value is never held in both places at once.
     */
    public static final class Builder extends l0_2.b_2 implements com.google.b.g_2 {
      private int bitField0_;
      private int uVersion_;
      /**
       * All four n_2 fields stay null until their getXFieldBuilder method runs; after that the
       * getters, i() and the merge methods go through the n_2.
       */
      private n_2<PutStatsRequest, PutStatsRequest.Builder, Object> stPutstatsBuilder_;
      private n_2<PutStatsResponse, PutStatsResponse.Builder, Object> stPutstatsresBuilder_;
      private n_2<GetStatsRequest, GetStatsRequest.Builder, Object> stGetstatsBuilder_;
      private n_2<GetStatsResponse, GetStatsResponse.Builder, Object> stGetstatsresBuilder_;
      private PutStatsRequest stPutstats_ = null;
      private PutStatsResponse stPutstatsres_ = null;
      private GetStatsRequest stGetstats_ = null;
      private GetStatsResponse stGetstatsres_ = null;

      // Construct using LivestatsMessage.newBuilder()
      private Builder() {
        // Private: instances come from newBuilder(), c() or W.
        maybeForceBuilderInitialization();
      }

      private Builder(l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Creates the n_2 on first use, seeded with the current value (the default instance when
       * none is set) together with J() and P(). It then clears stGetstats_ so only the n_2 holds
       * the value. The three methods below do the same for the other nested fields.
       */
      private n_2<GetStatsRequest, GetStatsRequest.Builder, Object> getStGetstatsFieldBuilder() {
        if (stGetstatsBuilder_ == null) {
          stGetstatsBuilder_ = new n_2<>(getStGetstats(), J(), P());
          stGetstats_ = null;
        }
        return stGetstatsBuilder_;
      }

      private n_2<GetStatsResponse, GetStatsResponse.Builder, Object> getStGetstatsresFieldBuilder() {
        if (stGetstatsresBuilder_ == null) {
          stGetstatsresBuilder_ = new n_2<>(getStGetstatsres(), J(), P());
          stGetstatsres_ = null;
        }
        return stGetstatsresBuilder_;
      }

      private n_2<PutStatsRequest, PutStatsRequest.Builder, Object> getStPutstatsFieldBuilder() {
        if (stPutstatsBuilder_ == null) {
          stPutstatsBuilder_ = new n_2<>(getStPutstats(), J(), P());
          stPutstats_ = null;
        }
        return stPutstatsBuilder_;
      }

      private n_2<PutStatsResponse, PutStatsResponse.Builder, Object> getStPutstatsresFieldBuilder() {
        if (stPutstatsresBuilder_ == null) {
          stPutstatsresBuilder_ = new n_2<>(getStPutstatsres(), J(), P());
          stPutstatsres_ = null;
        }
        return stPutstatsresBuilder_;
      }

      /**
       * When the static flag l0_2.d is set, all four n_2 objects are created at construction;
       * otherwise each waits for its first getXFieldBuilder call.
       */
      private void maybeForceBuilderInitialization() {
        if (l0_2.d) {
          getStPutstatsFieldBuilder();
          getStPutstatsresFieldBuilder();
          getStGetstatsFieldBuilder();
          getStGetstatsresFieldBuilder();
        }
      }

      @Override
      protected l0_2.f_2 M() {
        return IamLivestats.livestatsMessageFieldAccessorTable.f(LivestatsMessage.class, Builder.class);
      }

      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      @Override
      public Builder F_2(k_2.f_2 field, Object value) {
        return (Builder) super.F_2(field, value);
      }

      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public LivestatsMessage b() {
        LivestatsMessage result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public LivestatsMessage i() {
        LivestatsMessage result = new LivestatsMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uVersion_ = uVersion_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // When an n_2 exists its d() supplies the value; otherwise the plain field is used, which
        // may be null and is then mapped to the default instance by the message getter.
        result.stPutstats_ = stPutstatsBuilder_ == null ? stPutstats_ : stPutstatsBuilder_.d();
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.stPutstatsres_ = stPutstatsresBuilder_ == null ? stPutstatsres_ : stPutstatsresBuilder_.d();
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.stGetstats_ = stGetstatsBuilder_ == null ? stGetstats_ : stGetstatsBuilder_.d();
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.stGetstatsres_ = stGetstatsresBuilder_ == null ? stGetstatsres_ : stGetstatsresBuilder_.d();
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }

      @Override
      public LivestatsMessage f() {
        return LivestatsMessage.getDefaultInstance();
      }

      /**
       * Consults the plain field only while no n_2 exists; once one exists, its c() provides the
       * current value.
       */
      public GetStatsRequest getStGetstats() {
        if (stGetstatsBuilder_ == null) {
          return stGetstats_ == null ? GetStatsRequest.getDefaultInstance() : stGetstats_;
        }
        return stGetstatsBuilder_.c();
      }

      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public Object clone() {
        return G_2();
      }

      public GetStatsResponse getStGetstatsres() {
        if (stGetstatsresBuilder_ == null) {
          return stGetstatsres_ == null ? GetStatsResponse.getDefaultInstance() : stGetstatsres_;
        }
        return stGetstatsresBuilder_.c();
      }

      public PutStatsRequest getStPutstats() {
        if (stPutstatsBuilder_ == null) {
          return stPutstats_ == null ? PutStatsRequest.getDefaultInstance() : stPutstats_;
        }
        return stPutstatsBuilder_.c();
      }

      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }

      public PutStatsResponse getStPutstatsres() {
        if (stPutstatsresBuilder_ == null) {
          return stPutstatsres_ == null ? PutStatsResponse.getDefaultInstance() : stPutstatsres_;
        }
        return stPutstatsresBuilder_.c();
      }

      public Builder mergeFrom(LivestatsMessage other) {
        // Returns early for the default instance because it has nothing set. uVersion overwrites:
        // a builder with uVersion 1 merged with a message whose uVersion is 2 ends up with 2,
        // while merging a message without uVersion keeps 1. Present nested messages are merged
        // field by field, not replaced.
        if (other == LivestatsMessage.getDefaultInstance()) return this;
        if (other.hasUVersion()) {
          setUVersion(other.getUVersion());
        }
        if (other.hasStPutstats()) {
          mergeStPutstats(other.getStPutstats());
        }
        if (other.hasStPutstatsres()) {
          mergeStPutstatsres(other.getStPutstatsres());
        }
        if (other.hasStGetstats()) {
          mergeStGetstats(other.getStGetstats());
        }
        if (other.hasStGetstatsres()) {
          mergeStGetstatsres(other.getStGetstatsres());
        }
        // Unknown fields from other are merged in through B before S() runs.
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof LivestatsMessage) {
          return mergeFrom((LivestatsMessage) other);
        }
        super.x_4(other);
        return this;
      }

      @Override
      public Builder A_2(c0_2 input, i0_2 extensionRegistry) {
        try {
          LivestatsMessage parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (LivestatsMessage) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      /**
       * Returns the descriptor for index 6 of the static block.
       */
      @Override
      public k_2.d_2 n() {
        return IamLivestats.livestatsMessageDescriptor;
      }

      /**
       * Without an n_2 there are three cases: field unset, so value is stored as given; field set
       * to the default instance or null, so value replaces it; field set to something else, so
       * value is merged into a copy of the current message. The has-bit ends up set on every path,
       * so merging even an empty value marks the field present.
       */
      public Builder mergeStGetstats(GetStatsRequest value) {
        if (stGetstatsBuilder_ == null) {
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            if (stGetstats_ != null && stGetstats_ != GetStatsRequest.getDefaultInstance()) {
              value = GetStatsRequest.newBuilder(stGetstats_).mergeFrom(value).i();
            }
          }
          stGetstats_ = value;
          S();
        } else {
          // With an n_2 the merge is handed to its b method instead.
          stGetstatsBuilder_.b(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Same three-way merge as mergeStGetstats, for the get response field and bit 0x10.
       */
      public Builder mergeStGetstatsres(GetStatsResponse value) {
        if (stGetstatsresBuilder_ == null) {
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            if (stGetstatsres_ != null && stGetstatsres_ != GetStatsResponse.getDefaultInstance()) {
              value = GetStatsResponse.newBuilder(stGetstatsres_).mergeFrom(value).i();
            }
          }
          stGetstatsres_ = value;
          S();
        } else {
          stGetstatsresBuilder_.b(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Same merge logic for the put request field and bit 0x2.
       */
      public Builder mergeStPutstats(PutStatsRequest value) {
        if (stPutstatsBuilder_ == null) {
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            if (stPutstats_ != null && stPutstats_ != PutStatsRequest.getDefaultInstance()) {
              value = PutStatsRequest.newBuilder(stPutstats_).mergeFrom(value).i();
            }
          }
          stPutstats_ = value;
          S();
        } else {
          stPutstatsBuilder_.b(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Same merge logic for the put response field and bit 0x4.
       */
      public Builder mergeStPutstatsres(PutStatsResponse value) {
        if (stPutstatsresBuilder_ == null) {
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            if (stPutstatsres_ != null && stPutstatsres_ != PutStatsResponse.getDefaultInstance()) {
              value = PutStatsResponse.newBuilder(stPutstatsres_).mergeFrom(value).i();
            }
          }
          stPutstatsres_ = value;
          S();
        } else {
          stPutstatsresBuilder_.b(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      @Override
      public final Builder B(r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }

      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public Builder T_2(k_2.f_2 field, Object value) {
        return (Builder) super.T_2(field, value);
      }

      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }

      /**
       * Any int is accepted, including 0 and negative values; the has-bit is set so even 0 is
       * written and counted as present.
       */
      public Builder setUVersion(int value) {
        bitField0_ |= 0x00000001;
        uVersion_ = value;
        S();
        return this;
      }

      @Override
      public final Builder U_2(r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }

      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }

      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      /**
       * Same rethrow helper as the message's, used by A_2.
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Response to a GetStatsRequest. a() requires all three fields, and the nested TimestampCount
   * must itself pass its a(), which in turn needs both of its fields.
   */
  public static final class GetStatsResponse extends l0_2 implements com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    private static final GetStatsResponse DEFAULT_INSTANCE = new GetStatsResponse();
    @Deprecated
    public static final com.google.b.h_2<GetStatsResponse> PARSER = new x_2<GetStatsResponse>() {
      @Override
      public GetStatsResponse c(c0_2 input, i0_2 extensionRegistry) {
        return new GetStatsResponse(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    /**
     * The two enum fields are kept as raw ints; getEStattype and getRetcode convert them to enum
     * constants on each call.
     */
    private int eStattype_;
    private int retcode_;
    private TimestampCount response_;
    /**
     * Has-bits: 0x1 eStattype, 0x2 retcode, 0x4 response.
     */
    private int bitField0_;

    private GetStatsResponse() {
      eStattype_ = 0;
      retcode_ = 0;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 with wire type 0; 26 is (3 << 3) | 2 for the nested
     * response.
     */
    private GetStatsResponse(c0_2 input, i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields = r_2.p();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                int rawValue = input.z();
                // A number stattype does not know, such as 9 (it defines 0 to 7), goes into
                // unknownFields as field 1 and leaves the has-bit clear. Such a message therefore
                // fails a() even though a value was present in the input.
                if (stattype.valueOf(rawValue) == null) {
                  unknownFields.p(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  eStattype_ = rawValue;
                }
                break;
              }
              case 16: {
                int rawValue = input.z();
                // Same handling for retcode: 404 is not among 0, 200, 401 and 500, so it is kept
                // only as unknown field 2.
                if (retcodes.valueOf(rawValue) == null) {
                  unknownFields.p(2, rawValue);
                } else {
                  bitField0_ |= 0x00000002;
                  retcode_ = rawValue;
                }
                break;
              }
              case 26: {
                TimestampCount.Builder subBuilder = null;
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                  // A repeated response field merges into the earlier value, as in
                  // LivestatsMessage.
                  subBuilder = response_.c();
                }
                response_ = input.c(TimestampCount.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(response_);
                  response_ = subBuilder.i();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              default: {
                if (!Y(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(e).b(this);
        } finally {
          c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    private GetStatsResponse(l0_2.b_2<?> builder) {
      super(builder);
    }

    public static GetStatsResponse getDefaultInstance() {
      // Shared empty message; no field set and getResponse() returns TimestampCount's default
      // instance.
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }

    public static Builder newBuilder(GetStatsResponse prototype) {
      // Starts from an empty Builder and merges every field set in prototype into it.
      return DEFAULT_INSTANCE.c().mergeFrom(prototype);
    }

    @Override
    protected l0_2.f_2 Q() {
      return IamLivestats.getStatsResponseFieldAccessorTable.f(GetStatsResponse.class, Builder.class);
    }

    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasEStattype()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRetcode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasResponse()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getResponse().a()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2.y0(1, eStattype_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2.y0(2, retcode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.i_2.P(3, getResponse());
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetStatsResponse)) {
        return super.equals(obj);
      }
      GetStatsResponse other = (GetStatsResponse) obj;

      boolean result = true;
      // Compares raw ints rather than enum constants, so two messages holding the same number
      // compare equal without conversion.
      result = result && (hasEStattype() == other.hasEStattype());
      if (hasEStattype()) {
        result = result && eStattype_ == other.eStattype_;
      }
      result = result && (hasRetcode() == other.hasRetcode());
      if (hasRetcode()) {
        result = result && retcode_ == other.retcode_;
      }
      result = result && (hasResponse() == other.hasResponse());
      if (hasResponse()) {
        result = result && getResponse().equals(other.getResponse());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public com.google.b.h_2<GetStatsResponse> g() {
      return PARSER;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      // Same mixing scheme as LivestatsMessage.hashCode, with the raw enum numbers used directly
      // as values.
      hash = (19 * hash) + n().hashCode();
      if (hasEStattype()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + eStattype_;
      }
      if (hasRetcode()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + retcode_;
      }
      if (hasResponse()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getResponse().hashCode();
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public void j(com.google.b.i_2 output) throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.i0(1, eStattype_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.i0(2, retcode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.l(3, getResponse());
      }
      c.j(output);
    }

    @Override
    public GetStatsResponse f() {
      return DEFAULT_INSTANCE;
    }

    public stattype getEStattype() {
      // Converts on each call; a stored number without a constant would read as E_STATSTART, the
      // same constant the initial 0 maps to.
      stattype result = stattype.valueOf(eStattype_);
      return result == null ? stattype.E_STATSTART : result;
    }

    public TimestampCount getResponse() {
      return response_ == null ? TimestampCount.getDefaultInstance() : response_;
    }

    @Override
    public final r_2 o() {
      return c;
    }

    public retcodes getRetcode() {
      // Falls back to E_UNKNOWN_RETURN_CODE when the stored number has no constant; number 0 maps
      // to that same constant.
      retcodes result = retcodes.valueOf(retcode_);
      return result == null ? retcodes.E_UNKNOWN_RETURN_CODE : result;
    }

    public boolean hasEStattype() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean hasResponse() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public boolean hasRetcode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public Builder e() {
      return newBuilder();
    }

    @Override
    protected Builder W(l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of GetStatsResponse; response lives in response_ or in responseBuilder_,
     * never both.
     */
    public static final class Builder extends l0_2.b_2 implements com.google.b.g_2 {
      private int bitField0_;
      private n_2<TimestampCount, TimestampCount.Builder, Object> responseBuilder_;
      /**
       * Both enum fields start at 0 and have their has-bits clear until a setter runs.
       */
      private int eStattype_ = 0;
      private int retcode_ = 0;
      private TimestampCount response_ = null;

      // Construct using GetStatsResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Seeds the n_2 with the current response, or the default instance when none is set, then
       * clears response_ so the n_2 is the only holder.
       */
      private n_2<TimestampCount, TimestampCount.Builder, Object> getResponseFieldBuilder() {
        if (responseBuilder_ == null) {
          responseBuilder_ = new n_2<>(getResponse(), J(), P());
          response_ = null;
        }
        return responseBuilder_;
      }

      private void maybeForceBuilderInitialization() {
        // The n_2 is created eagerly only when l0_2.d is set.
        if (l0_2.d) {
          getResponseFieldBuilder();
        }
      }

      @Override
      protected l0_2.f_2 M() {
        return IamLivestats.getStatsResponseFieldAccessorTable.f(GetStatsResponse.class, Builder.class);
      }

      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      @Override
      public Builder F_2(k_2.f_2 field, Object value) {
        return (Builder) super.F_2(field, value);
      }

      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public GetStatsResponse b() {
        GetStatsResponse result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public GetStatsResponse i() {
        GetStatsResponse result = new GetStatsResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.eStattype_ = eStattype_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.retcode_ = retcode_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.response_ = responseBuilder_ == null ? response_ : responseBuilder_.d();
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }

      @Override
      public GetStatsResponse f() {
        return GetStatsResponse.getDefaultInstance();
      }

      public TimestampCount getResponse() {
        if (responseBuilder_ == null) {
          return response_ == null ? TimestampCount.getDefaultInstance() : response_;
        }
        return responseBuilder_.c();
      }

      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public Object clone() {
        return G_2();
      }

      /**
       * The enum fields go through the setters as constants from other's getters, which also sets
       * their has-bits; the response is merged, not replaced.
       */
      public Builder mergeFrom(GetStatsResponse other) {
        if (other == GetStatsResponse.getDefaultInstance()) return this;
        if (other.hasEStattype()) {
          setEStattype(other.getEStattype());
        }
        if (other.hasRetcode()) {
          setRetcode(other.getRetcode());
        }
        if (other.hasResponse()) {
          mergeResponse(other.getResponse());
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof GetStatsResponse) {
          return mergeFrom((GetStatsResponse) other);
        }
        super.x_4(other);
        return this;
      }

      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }

      @Override
      public Builder A_2(c0_2 input, i0_2 extensionRegistry) {
        try {
          GetStatsResponse parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (GetStatsResponse) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      /**
       * Merges field by field when a non-default response is already set. For example, an existing
       * TimestampCount with only uTimestamp 5 merged with one holding only uCount 7 yields both
       * fields set.
       */
      public Builder mergeResponse(TimestampCount value) {
        if (responseBuilder_ == null) {
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            if (response_ != null && response_ != TimestampCount.getDefaultInstance()) {
              value = TimestampCount.newBuilder(response_).mergeFrom(value).i();
            }
          }
          response_ = value;
          S();
        } else {
          responseBuilder_.b(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      @Override
      public final Builder B(r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }

      /**
       * A null argument throws NullPointerException before any state changes; otherwise the
       * constant's number is stored and the has-bit set.
       */
      public Builder setEStattype(stattype value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        eStattype_ = value.getNumber();
        S();
        return this;
      }

      @Override
      public Builder T_2(k_2.f_2 field, Object value) {
        return (Builder) super.T_2(field, value);
      }

      /**
       * Same null check; stores 200 for E_200_OK, for example.
       */
      public Builder setRetcode(retcodes value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        retcode_ = value.getNumber();
        S();
        return this;
      }

      @Override
      public final Builder U_2(r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }

      @Override
      public k_2.d_2 n() {
        return IamLivestats.getStatsResponseDescriptor;
      }

      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }

      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }

      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Request for statistics of one stattype between two timestamps, with three string fields. a()
   * requires all six fields but only checks that they are present; it does not compare the start
   * and end timestamps.
   */
  public static final class GetStatsRequest extends l0_2 implements com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    private static final GetStatsRequest DEFAULT_INSTANCE = new GetStatsRequest();
    @Deprecated
    public static final com.google.b.h_2<GetStatsRequest> PARSER = new x_2<GetStatsRequest>() {
      @Override
      public GetStatsRequest c(c0_2 input, i0_2 extensionRegistry) {
        return new GetStatsRequest(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    private int eStattype_;
    private long uStarttimestamp_;
    private long uEndtimestamp_;
    /**
     * Each string field holds either a String or the b0_2 read from input; volatile makes a String
     * cached by a getter visible to other threads.
     */
    private volatile Object sProjectid_;
    private volatile Object sUsername_;
    private volatile Object sPassword_;
    /**
     * Has-bits: 0x1 eStattype, 0x2 start, 0x4 end, 0x8 sProjectid, 0x10 sUsername, 0x20 sPassword.
     */
    private int bitField0_;

    private GetStatsRequest() {
      eStattype_ = 0;
      uStarttimestamp_ = 0L;
      uEndtimestamp_ = 0L;
      sProjectid_ = "";
      sUsername_ = "";
      sPassword_ = "";
    }

    /**
     * Tags 8, 16 and 24 are fields 1 to 3 with wire type 0; 34, 42 and 50 are (4 << 3) | 2 through
     * (6 << 3) | 2 for the three strings.
     */
    private GetStatsRequest(c0_2 input, i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields = r_2.p();
        try {
          // lets the checked catch clauses below compile
          if (false) {
            throw (w_2) null;
          }
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                int rawValue = input.z();
                // An unknown stattype number is kept as unknown field 1 and leaves the has-bit
                // clear, so the message then fails a().
                if (stattype.valueOf(rawValue) == null) {
                  unknownFields.p(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  eStattype_ = rawValue;
                }
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                uStarttimestamp_ = input.n();
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                uEndtimestamp_ = input.n();
                break;
              }
              case 34: {
                // The raw b0_2 is stored as read; conversion to String waits until a getter asks
                // for it.
                b0_2 bs = input.x();
                bitField0_ |= 0x00000008;
                sProjectid_ = bs;
                break;
              }
              case 42: {
                b0_2 bs = input.x();
                bitField0_ |= 0x00000010;
                sUsername_ = bs;
                break;
              }
              case 50: {
                b0_2 bs = input.x();
                bitField0_ |= 0x00000020;
                sPassword_ = bs;
                break;
              }
              default: {
                if (!Y(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(e).b(this);
        } finally {
          c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    private GetStatsRequest(l0_2.b_2<?> builder) {
      super(builder);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }

    public static Builder newBuilder(GetStatsRequest prototype) {
      // Copies prototype's set fields into a fresh Builder; strings are copied in whatever form
      // prototype holds.
      return DEFAULT_INSTANCE.c().mergeFrom(prototype);
    }

    public static GetStatsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public long getUStarttimestamp() {
      return uStarttimestamp_;
    }

    public boolean hasEStattype() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean hasSPassword() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public boolean hasSProjectId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public boolean hasSUsername() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public boolean hasUEndtimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public boolean hasUStarttimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public Builder e() {
      return newBuilder();
    }

    @Override
    protected Builder W(l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected l0_2.f_2 Q() {
      return IamLivestats.getStatsRequestFieldAccessorTable.f(GetStatsRequest.class, Builder.class);
    }

    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasEStattype()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUStarttimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUEndtimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSProjectId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSUsername()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSPassword()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2.y0(1, eStattype_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2.g0(2, uStarttimestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.i_2.g0(3, uEndtimestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += l0_2.G(4, sProjectid_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += l0_2.G(5, sUsername_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += l0_2.G(6, sPassword_);
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetStatsRequest)) {
        return super.equals(obj);
      }
      GetStatsRequest other = (GetStatsRequest) obj;

      boolean result = true;
      // Strings are compared through their getters, which may convert a stored b0_2 to a String
      // and cache it as a side effect.
      result = result && (hasEStattype() == other.hasEStattype());
      if (hasEStattype()) {
        result = result && eStattype_ == other.eStattype_;
      }
      result = result && (hasUStarttimestamp() == other.hasUStarttimestamp());
      if (hasUStarttimestamp()) {
        result = result && (getUStarttimestamp() == other.getUStarttimestamp());
      }
      result = result && (hasUEndtimestamp() == other.hasUEndtimestamp());
      if (hasUEndtimestamp()) {
        result = result && (getUEndtimestamp() == other.getUEndtimestamp());
      }
      result = result && (hasSProjectId() == other.hasSProjectId());
      if (hasSProjectId()) {
        result = result && getSProjectId().equals(other.getSProjectId());
      }
      result = result && (hasSUsername() == other.hasSUsername());
      if (hasSUsername()) {
        result = result && getSUsername().equals(other.getSUsername());
      }
      result = result && (hasSPassword() == other.hasSPassword());
      if (hasSPassword()) {
        result = result && getSPassword().equals(other.getSPassword());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public com.google.b.h_2<GetStatsRequest> g() {
      return PARSER;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      // Long fields go through m0_2.b before mixing; ints and strings use their value and
      // String.hashCode respectively.
      hash = (19 * hash) + n().hashCode();
      if (hasEStattype()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + eStattype_;
      }
      if (hasUStarttimestamp()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + m0_2.b(getUStarttimestamp());
      }
      if (hasUEndtimestamp()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + m0_2.b(getUEndtimestamp());
      }
      if (hasSProjectId()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getSProjectId().hashCode();
      }
      if (hasSUsername()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getSUsername().hashCode();
      }
      if (hasSPassword()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getSPassword().hashCode();
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public void j(com.google.b.i_2 output) throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.i0(1, eStattype_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.J(2, uStarttimestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.J(3, uEndtimestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        l0_2.Z(output, 4, sProjectid_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        l0_2.Z(output, 5, sUsername_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        l0_2.Z(output, 6, sPassword_);
      }
      c.j(output);
    }

    @Override
    public final r_2 o() {
      return c;
    }

    @Override
    public GetStatsRequest f() {
      return DEFAULT_INSTANCE;
    }

    public stattype getEStattype() {
      stattype result = stattype.valueOf(eStattype_);
      return result == null ? stattype.E_STATSTART : result;
    }

    public String getSPassword() {
      // A stored String is returned directly. Otherwise bs.B() produces the String, and it
      // replaces the stored b0_2 only when bs.C() is true, so later calls skip the conversion;
      // when C() is false every call converts again.
      Object ref = sPassword_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sPassword_ = s;
        }
        return s;
      }
    }

    public String getSProjectId() {
      Object ref = sProjectid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sProjectid_ = s;
        }
        return s;
      }
    }

    public String getSUsername() {
      Object ref = sUsername_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sUsername_ = s;
        }
        return s;
      }
    }

    public long getUEndtimestamp() {
      return uEndtimestamp_;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of GetStatsRequest. It has no nested message fields, so no n_2 objects;
     * strings start as empty Strings with their bits clear.
     */
    public static final class Builder extends l0_2.b_2 implements com.google.b.g_2 {
      private int bitField0_;
      private long uStarttimestamp_;
      private long uEndtimestamp_;
      private int eStattype_ = 0;
      private Object sProjectid_ = "";
      private Object sUsername_ = "";
      private Object sPassword_ = "";

      // Construct using GetStatsRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        // no message-typed fields, so no field builders to create
      }

      @Override
      protected l0_2.f_2 M() {
        return IamLivestats.getStatsRequestFieldAccessorTable.f(GetStatsRequest.class, Builder.class);
      }

      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      @Override
      public Builder F_2(k_2.f_2 field, Object value) {
        return (Builder) super.F_2(field, value);
      }

      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public GetStatsRequest b() {
        GetStatsRequest result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public GetStatsRequest i() {
        // Copies the six has-bits one to one; string fields are copied as raw references in
        // whichever form they hold.
        GetStatsRequest result = new GetStatsRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.eStattype_ = eStattype_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.uStarttimestamp_ = uStarttimestamp_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.uEndtimestamp_ = uEndtimestamp_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sProjectid_ = sProjectid_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.sUsername_ = sUsername_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.sPassword_ = sPassword_;
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }

      @Override
      public GetStatsRequest f() {
        return GetStatsRequest.getDefaultInstance();
      }

      /**
       * Scalars and the enum go through setters; strings are copied as raw references with their
       * bits set and S() called, which avoids converting a b0_2 to String.
       */
      public Builder mergeFrom(GetStatsRequest other) {
        if (other == GetStatsRequest.getDefaultInstance()) return this;
        if (other.hasEStattype()) {
          setEStattype(other.getEStattype());
        }
        if (other.hasUStarttimestamp()) {
          setUStarttimestamp(other.getUStarttimestamp());
        }
        if (other.hasUEndtimestamp()) {
          setUEndtimestamp(other.getUEndtimestamp());
        }
        if (other.hasSProjectId()) {
          bitField0_ |= 0x00000008;
          sProjectid_ = other.sProjectid_;
          S();
        }
        if (other.hasSUsername()) {
          bitField0_ |= 0x00000010;
          sUsername_ = other.sUsername_;
          S();
        }
        if (other.hasSPassword()) {
          bitField0_ |= 0x00000020;
          sPassword_ = other.sPassword_;
          S();
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public Object clone() {
        return G_2();
      }

      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof GetStatsRequest) {
          return mergeFrom((GetStatsRequest) other);
        }
        super.x_4(other);
        return this;
      }

      @Override
      public Builder A_2(c0_2 input, i0_2 extensionRegistry) {
        try {
          GetStatsRequest parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (GetStatsRequest) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      @Override
      public final Builder B(r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }

      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }

      /**
       * Rejects null with NullPointerException and stores the constant's number.
       */
      public Builder setEStattype(stattype value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        eStattype_ = value.getNumber();
        S();
        return this;
      }

      @Override
      public Builder T_2(k_2.f_2 field, Object value) {
        return (Builder) super.T_2(field, value);
      }

      /**
       * Any long is accepted; nothing compares it with the start timestamp.
       */
      public Builder setUEndtimestamp(long value) {
        bitField0_ |= 0x00000004;
        uEndtimestamp_ = value;
        S();
        return this;
      }

      public Builder setUStarttimestamp(long value) {
        bitField0_ |= 0x00000002;
        uStarttimestamp_ = value;
        S();
        return this;
      }

      @Override
      public final Builder U_2(r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }

      @Override
      public k_2.d_2 n() {
        return IamLivestats.getStatsRequestDescriptor;
      }

      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }

      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }

      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Carries a single retcodes number, which a() requires.
   */
  public static final class PutStatsResponse extends l0_2 implements com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    private static final PutStatsResponse DEFAULT_INSTANCE = new PutStatsResponse();
    @Deprecated
    public static final com.google.b.h_2<PutStatsResponse> PARSER = new x_2<PutStatsResponse>() {
      @Override
      public PutStatsResponse c(c0_2 input, i0_2 extensionRegistry) {
        return new PutStatsResponse(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    private int retcode_;
    /**
     * Has-bit 0x1 marks retcode.
     */
    private int bitField0_;

    private PutStatsResponse() {
      retcode_ = 0;
    }

    private PutStatsResponse(c0_2 input, i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields = r_2.p();
        try {
          // lets the checked catch clauses below compile
          if (false) {
            throw (w_2) null;
          }
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // Tag 8 is field 1 with wire type 0; a number without a retcodes constant is kept
                // as unknown field 1 and the has-bit stays clear.
                int rawValue = input.z();
                if (retcodes.valueOf(rawValue) == null) {
                  unknownFields.p(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  retcode_ = rawValue;
                }
                break;
              }
              default: {
                if (!Y(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(e).b(this);
        } finally {
          c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    private PutStatsResponse(l0_2.b_2<?> builder) {
      super(builder);
    }

    public static PutStatsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }

    public static Builder newBuilder(PutStatsResponse prototype) {
      return DEFAULT_INSTANCE.c().mergeFrom(prototype);
    }

    @Override
    protected l0_2.f_2 Q() {
      return IamLivestats.putStatsResponseFieldAccessorTable.f(PutStatsResponse.class, Builder.class);
    }

    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasRetcode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2.y0(1, retcode_);
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PutStatsResponse)) {
        return super.equals(obj);
      }
      PutStatsResponse other = (PutStatsResponse) obj;

      boolean result = true;
      result = result && (hasRetcode() == other.hasRetcode());
      if (hasRetcode()) {
        result = result && retcode_ == other.retcode_;
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public com.google.b.h_2<PutStatsResponse> g() {
      return PARSER;
    }

    @Override
    public PutStatsResponse f() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      hash = (19 * hash) + n().hashCode();
      if (hasRetcode()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + retcode_;
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public void j(com.google.b.i_2 output) throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.i0(1, retcode_);
      }
      c.j(output);
    }

    public retcodes getRetcode() {
      retcodes result = retcodes.valueOf(retcode_);
      return result == null ? retcodes.E_UNKNOWN_RETURN_CODE : result;
    }

    public boolean hasRetcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final r_2 o() {
      return c;
    }

    @Override
    public Builder e() {
      return newBuilder();
    }

    @Override
    protected Builder W(l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of PutStatsResponse, holding the raw retcode number and its has-bit.
     */
    public static final class Builder extends l0_2.b_2 implements com.google.b.g_2 {
      private int bitField0_;
      private int retcode_ = 0;

      // Construct using PutStatsResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        // no message-typed fields, so no field builders to create
      }

      @Override
      protected l0_2.f_2 M() {
        return IamLivestats.putStatsResponseFieldAccessorTable.f(PutStatsResponse.class, Builder.class);
      }

      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      @Override
      public Builder F_2(k_2.f_2 field, Object value) {
        return (Builder) super.F_2(field, value);
      }

      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public PutStatsResponse b() {
        PutStatsResponse result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public PutStatsResponse i() {
        // The ternary keeps bit 0x1 when it is set and yields 0 otherwise, the same one-to-one
        // copy the other builders spell out with an if.
        PutStatsResponse result = new PutStatsResponse(this);
        int to_bitField0_ = (bitField0_ & 0x00000001) != 0x00000001 ? 0 : 0x00000001;
        result.retcode_ = retcode_;
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }

      @Override
      public PutStatsResponse f() {
        return PutStatsResponse.getDefaultInstance();
      }

      public Builder mergeFrom(PutStatsResponse other) {
        // Returns early for the default instance; otherwise copies retcode through setRetcode and
        // merges unknown fields.
        if (other == PutStatsResponse.getDefaultInstance()) return this;
        if (other.hasRetcode()) {
          setRetcode(other.getRetcode());
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public Object clone() {
        return G_2();
      }

      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof PutStatsResponse) {
          return mergeFrom((PutStatsResponse) other);
        }
        super.x_4(other);
        return this;
      }

      @Override
      public Builder A_2(c0_2 input, i0_2 extensionRegistry) {
        try {
          PutStatsResponse parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (PutStatsResponse) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      @Override
      public final Builder B(r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }

      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }

      @Override
      public Builder T_2(k_2.f_2 field, Object value) {
        return (Builder) super.T_2(field, value);
      }

      /**
       * A null argument throws NullPointerException; otherwise the enum's number is stored, 401
       * for E_401_UNAUTHORIZED for example.
       */
      public Builder setRetcode(retcodes value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        retcode_ = value.getNumber();
        S();
        return this;
      }

      @Override
      public final Builder U_2(r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }

      @Override
      public k_2.d_2 n() {
        return IamLivestats.putStatsResponseDescriptor;
      }

      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }

      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }

      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }

      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Report with a timestamp, an ostype number, three strings, two repeated ChatCount lists and
   * four long counts. a() requires the nine non-list fields; list entries are not checked there.
   */
  public  static final class PutStatsRequest extends
      l0_2 implements
      com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    // Use PutStatsRequest.newBuilder() to construct.
    private PutStatsRequest(l0_2.b_2<?> builder) {
      super(builder);
    }
    /**
     * Both lists start as the shared Collections.emptyList(), so the list getters never return
     * null and an empty message allocates no lists.
     */
    private PutStatsRequest() {
      uTimestamp_ = 0L;
      osType_ = 0;
      sProjectid_ = "";
      sUsername_ = "";
      sPassword_ = "";
      dictChatsSent_ = Collections.emptyList();
      dictGroupchatsSent_ = Collections.emptyList();
      uAudiocallsOutbound_ = 0L;
      uAudiocallsFailure_ = 0L;
      uVideocallsOutbound_ = 0L;
      uVideocallsFailure_ = 0L;
    }

    @Override
    public final r_2
    o() {
      return c;
    }
    /**
     * Same loop structure as the other parsers, plus tracking of which repeated lists have been
     * allocated.
     */
    private PutStatsRequest(
        c0_2 input,
        i0_2 extensionRegistry) {
      this();
      try {
        // Local bits 0x20 and 0x40 mark that dictChatsSent_ and dictGroupchatsSent_ have been
        // replaced with new ArrayLists. They are separate from bitField0_, where the same values
        // mean the two audio counts.
        int mutable_bitField0_ = 0;
        r_2.b_2 unknownFields =
            r_2.p();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Its position before the other cases has no effect on matching; each case ends with
              // break.
              default: {
                if (!Y(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag arithmetic: 8 and 16 are fields 1 and 2; 26, 34 and 42 are strings 3 to 5; 50
              // and 58 are (6 << 3) | 2 and (7 << 3) | 2 for the lists; 64, 72, 80 and 88 are 8 <<
              // 3 through 11 << 3 for the counts.
              case 8: {
                bitField0_ |= 0x00000001;
                uTimestamp_ = input.n();
                break;
              }
              case 16: {
                int rawValue = input.z();
                // ostype knows only 0, 1 and 2; any other number, such as 3, is kept as unknown
                // field 2 and osType stays unset.
                ostype value = ostype.valueOf(rawValue);
                if (value == null) {
                  unknownFields.p(2, rawValue);
                } else {
                  bitField0_ |= 0x00000002;
                  osType_ = rawValue;
                }
                break;
              }
              case 26: {
                b0_2 bs = input.x();
                bitField0_ |= 0x00000004;
                sProjectid_ = bs;
                break;
              }
              case 34: {
                b0_2 bs = input.x();
                bitField0_ |= 0x00000008;
                sUsername_ = bs;
                break;
              }
              case 42: {
                b0_2 bs = input.x();
                bitField0_ |= 0x00000010;
                sPassword_ = bs;
                break;
              }
              case 50: {
                // The first element allocates an ArrayList in place of the shared empty list;
                // later elements are appended. Three consecutive tag-50 entries cause one
                // allocation and three adds, in input order.
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                  dictChatsSent_ = new ArrayList<ChatCount>();
                  mutable_bitField0_ |= 0x00000020;
                }
                dictChatsSent_.add(
                    input.c(ChatCount.PARSER, extensionRegistry));
                break;
              }
              case 58: {
                // Same allocation-on-first-element rule for the group list, tracked by local bit
                // 0x40.
                if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                  dictGroupchatsSent_ = new ArrayList<ChatCount>();
                  mutable_bitField0_ |= 0x00000040;
                }
                dictGroupchatsSent_.add(
                    input.c(ChatCount.PARSER, extensionRegistry));
                break;
              }
              case 64: {
                bitField0_ |= 0x00000020;
                uAudiocallsOutbound_ = input.n();
                break;
              }
              case 72: {
                bitField0_ |= 0x00000040;
                uAudiocallsFailure_ = input.n();
                break;
              }
              case 80: {
                bitField0_ |= 0x00000080;
                uVideocallsOutbound_ = input.n();
                break;
              }
              case 88: {
                bitField0_ |= 0x00000100;
                uVideocallsFailure_ = input.n();
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(
              e).b(this);
        } finally {
          // Only lists that were allocated are wrapped as unmodifiable, so callers of the list
          // getters cannot change a parsed message; untouched lists remain the shared empty list.
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            dictChatsSent_ = Collections.unmodifiableList(dictChatsSent_);
          }
          if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
            dictGroupchatsSent_ = Collections.unmodifiableList(dictGroupchatsSent_);
          }
          this.c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    protected l0_2.f_2
        Q() {
      return IamLivestats.putStatsRequestFieldAccessorTable
          .f(
              PutStatsRequest.class, Builder.class);
    }

    /**
     * Has-bits: 0x1 uTimestamp, 0x2 osType, 0x4 sProjectid, 0x8 sUsername, 0x10 sPassword, 0x20
     * and 0x40 the audio counts, 0x80 and 0x100 the video counts. The lists have no bit; they
     * count as present when non-empty.
     */
    private int bitField0_;
    private long uTimestamp_;
    public boolean hasUTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getUTimestamp() {
      return uTimestamp_;
    }

    private int osType_;
    public boolean hasOsType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Converts on each call and falls back to E_ANDROID when the stored number has no constant,
     * the same constant the initial 0 gives.
     */
    public ostype getOsType() {
      ostype result = ostype.valueOf(osType_);
      return result == null ? ostype.E_ANDROID : result;
    }

    private volatile Object sProjectid_;
    public boolean hasSProjectId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * String getters here cache the converted form under the same bs.C() condition as in
     * GetStatsRequest.
     */
    public String getSProjectId() {
      Object ref = sProjectid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = 
            (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sProjectid_ = s;
        }
        return s;
      }
    }

    private volatile Object sUsername_;
    public boolean hasSUsername() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getSUsername() {
      Object ref = sUsername_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = 
            (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sUsername_ = s;
        }
        return s;
      }
    }

    private volatile Object sPassword_;
    public boolean hasSPassword() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getSPassword() {
      Object ref = sPassword_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        b0_2 bs = 
            (b0_2) ref;
        String s = bs.B();
        if (bs.C()) {
          sPassword_ = s;
        }
        return s;
      }
    }

    private List<ChatCount> dictChatsSent_;
    /**
     * Returns the stored list itself, without a copy: an unmodifiable list, or the shared empty
     * list when no entries exist.
     */
    public List<ChatCount> getDictChatsSentList() {
      return dictChatsSent_;
    }
    public int getDictChatsSentCount() {
      return dictChatsSent_.size();
    }

    private List<ChatCount> dictGroupchatsSent_;
    public List<ChatCount> getDictGroupchatsSentList() {
      return dictGroupchatsSent_;
    }
    public int getDictGroupchatsSentCount() {
      return dictGroupchatsSent_.size();
    }

    private long uAudiocallsOutbound_;
    public boolean hasUAudiocallsOutbound() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getUAudiocallsOutbound() {
      return uAudiocallsOutbound_;
    }

    private long uAudiocallsFailure_;
    public boolean hasUAudiocallsFailure() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getUAudiocallsFailure() {
      return uAudiocallsFailure_;
    }

    private long uVideocallsOutbound_;
    public boolean hasUVideocallsOutbound() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getUVideocallsOutbound() {
      return uVideocallsOutbound_;
    }

    private long uVideocallsFailure_;
    public boolean hasUVideocallsFailure() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public long getUVideocallsFailure() {
      return uVideocallsFailure_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasUTimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOsType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSProjectId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSUsername()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSPassword()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUAudiocallsOutbound()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUAudiocallsFailure()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUVideocallsOutbound()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUVideocallsFailure()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void j(com.google.b.i_2 output)
                        throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.J(1, uTimestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.i0(2, osType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        l0_2.Z(output, 3, sProjectid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        l0_2.Z(output, 4, sUsername_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        l0_2.Z(output, 5, sPassword_);
      }
      for (int i = 0; i < dictChatsSent_.size(); i++) {
        output.l(6, dictChatsSent_.get(i));
      }
      for (int i = 0; i < dictGroupchatsSent_.size(); i++) {
        output.l(7, dictGroupchatsSent_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.J(8, uAudiocallsOutbound_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.J(9, uAudiocallsFailure_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.J(10, uVideocallsOutbound_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.J(11, uVideocallsFailure_);
      }
      c.j(output);
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2
          .g0(1, uTimestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2
          .y0(2, osType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += l0_2.G(3, sProjectid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += l0_2.G(4, sUsername_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += l0_2.G(5, sPassword_);
      }
      for (int i = 0; i < dictChatsSent_.size(); i++) {
        size += com.google.b.i_2
          .P(6, dictChatsSent_.get(i));
      }
      for (int i = 0; i < dictGroupchatsSent_.size(); i++) {
        size += com.google.b.i_2
          .P(7, dictGroupchatsSent_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.b.i_2
          .g0(8, uAudiocallsOutbound_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.b.i_2
          .g0(9, uAudiocallsFailure_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.b.i_2
          .g0(10, uVideocallsOutbound_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.b.i_2
          .g0(11, uVideocallsFailure_);
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PutStatsRequest)) {
        return super.equals(obj);
      }
      PutStatsRequest other = (PutStatsRequest) obj;

      boolean result = true;
      result = result && (hasUTimestamp() == other.hasUTimestamp());
      if (hasUTimestamp()) {
        result = result && (getUTimestamp()
            == other.getUTimestamp());
      }
      result = result && (hasOsType() == other.hasOsType());
      if (hasOsType()) {
        result = result && osType_ == other.osType_;
      }
      result = result && (hasSProjectId() == other.hasSProjectId());
      if (hasSProjectId()) {
        result = result && getSProjectId()
            .equals(other.getSProjectId());
      }
      result = result && (hasSUsername() == other.hasSUsername());
      if (hasSUsername()) {
        result = result && getSUsername()
            .equals(other.getSUsername());
      }
      result = result && (hasSPassword() == other.hasSPassword());
      if (hasSPassword()) {
        result = result && getSPassword()
            .equals(other.getSPassword());
      }
      // The lists are always compared, since they have no has-bits; two empty lists compare equal,
      // and equal lists need the same elements in the same order.
      result = result && getDictChatsSentList()
          .equals(other.getDictChatsSentList());
      result = result && getDictGroupchatsSentList()
          .equals(other.getDictGroupchatsSentList());
      result = result && (hasUAudiocallsOutbound() == other.hasUAudiocallsOutbound());
      if (hasUAudiocallsOutbound()) {
        result = result && (getUAudiocallsOutbound()
            == other.getUAudiocallsOutbound());
      }
      result = result && (hasUAudiocallsFailure() == other.hasUAudiocallsFailure());
      if (hasUAudiocallsFailure()) {
        result = result && (getUAudiocallsFailure()
            == other.getUAudiocallsFailure());
      }
      result = result && (hasUVideocallsOutbound() == other.hasUVideocallsOutbound());
      if (hasUVideocallsOutbound()) {
        result = result && (getUVideocallsOutbound()
            == other.getUVideocallsOutbound());
      }
      result = result && (hasUVideocallsFailure() == other.hasUVideocallsFailure());
      if (hasUVideocallsFailure()) {
        result = result && (getUVideocallsFailure()
            == other.getUVideocallsFailure());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      hash = (19 * hash) + n().hashCode();
      if (hasUTimestamp()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + m0_2.b(
            getUTimestamp());
      }
      if (hasOsType()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + osType_;
      }
      if (hasSProjectId()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getSProjectId().hashCode();
      }
      if (hasSUsername()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getSUsername().hashCode();
      }
      if (hasSPassword()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getSPassword().hashCode();
      }
      // A list contributes to the hash only when non-empty, so a message with empty lists hashes
      // the same as if the list fields did not exist.
      if (getDictChatsSentCount() > 0) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getDictChatsSentList().hashCode();
      }
      if (getDictGroupchatsSentCount() > 0) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getDictGroupchatsSentList().hashCode();
      }
      if (hasUAudiocallsOutbound()) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + m0_2.b(
            getUAudiocallsOutbound());
      }
      if (hasUAudiocallsFailure()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + m0_2.b(
            getUAudiocallsFailure());
      }
      if (hasUVideocallsOutbound()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + m0_2.b(
            getUVideocallsOutbound());
      }
      if (hasUVideocallsFailure()) {
        hash = (37 * hash) + 11;
        hash = (53 * hash) + m0_2.b(
            getUVideocallsFailure());
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public Builder e() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.c() returns an empty new Builder, since the default instance skips
     * mergeFrom.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }
    public static Builder newBuilder(PutStatsRequest prototype) {
      return DEFAULT_INSTANCE.c().mergeFrom(prototype);
    }
    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder W(
        l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of PutStatsRequest with its own bit layout: 0x1 to 0x10 match the
     * message, 0x20 and 0x40 mean that the builder owns a mutable copy of each list, and 0x80 to
     * 0x400 are the four counts. i() maps the count bits down to the message's 0x20 to 0x100.
     */
    public static final class Builder extends
        l0_2.b_2 implements
        com.google.b.g_2 {
      @Override
      protected l0_2.f_2
          M() {
        return IamLivestats.putStatsRequestFieldAccessorTable
            .f(
                PutStatsRequest.class, Builder.class);
      }

      // Construct using PutStatsRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When l0_2.d is set, both list m_2 objects are created at construction.
        if (l0_2.d) {
          getDictChatsSentFieldBuilder();
          getDictGroupchatsSentFieldBuilder();
        }
      }

      @Override
      public k_2.d_2
          n() {
        return IamLivestats.putStatsRequestDescriptor;
      }

      @Override
      public PutStatsRequest f() {
        return PutStatsRequest.getDefaultInstance();
      }

      @Override
      public PutStatsRequest b() {
        PutStatsRequest result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public PutStatsRequest i() {
        // Copies has-bits 0x1 to 0x10 one to one, hands over the lists, then remaps the count
        // bits.
        PutStatsRequest result = new PutStatsRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uTimestamp_ = uTimestamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.osType_ = osType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sProjectid_ = sProjectid_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sUsername_ = sUsername_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.sPassword_ = sPassword_;
        // Without an m_2, an owned list is wrapped as unmodifiable and its ownership bit cleared
        // before being shared with the result. The next change in this builder then copies into a
        // new ArrayList first, so the built message never sees later edits. For example, build
        // once and add an entry: the add goes to a fresh copy.
        if (dictChatsSentBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            dictChatsSent_ = Collections.unmodifiableList(dictChatsSent_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.dictChatsSent_ = dictChatsSent_;
        } else {
          // With an m_2, its f() supplies the list for the result.
          result.dictChatsSent_ = dictChatsSentBuilder_.f();
        }
        if (dictGroupchatsSentBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            dictGroupchatsSent_ = Collections.unmodifiableList(dictGroupchatsSent_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.dictGroupchatsSent_ = dictGroupchatsSent_;
        } else {
          result.dictGroupchatsSent_ = dictGroupchatsSentBuilder_.f();
        }
        // Builder bits 0x80, 0x100, 0x200 and 0x400 become message bits 0x20, 0x40, 0x80 and
        // 0x100. Changing the layout on one side without the other would attach has-bits to the
        // wrong counts.
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.uAudiocallsOutbound_ = uAudiocallsOutbound_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.uAudiocallsFailure_ = uAudiocallsFailure_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.uVideocallsOutbound_ = uVideocallsOutbound_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.uVideocallsFailure_ = uVideocallsFailure_;
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }
      @Override
      public Object clone() {
        return G_2();
      }
      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }
      @Override
      public Builder F_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.F_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }
      @Override
      public Builder T_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.T_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }
      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof PutStatsRequest) {
          return mergeFrom((PutStatsRequest)other);
        } else {
          super.x_4(other);
          return this;
        }
      }
      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      /**
       * Returns early for the default instance. Scalar, enum and count fields overwrite through
       * setters, strings copy raw references with their bits set, lists are appended, and unknown
       * fields are merged last.
       */
      public Builder mergeFrom(PutStatsRequest other) {
        if (other == PutStatsRequest.getDefaultInstance()) return this;
        if (other.hasUTimestamp()) {
          setUTimestamp(other.getUTimestamp());
        }
        if (other.hasOsType()) {
          setOsType(other.getOsType());
        }
        if (other.hasSProjectId()) {
          // The raw reference is copied in whichever form other holds it, String or b0_2, without
          // conversion.
          bitField0_ |= 0x00000004;
          sProjectid_ = other.sProjectid_;
          S();
        }
        if (other.hasSUsername()) {
          bitField0_ |= 0x00000008;
          sUsername_ = other.sUsername_;
          S();
        }
        if (other.hasSPassword()) {
          bitField0_ |= 0x00000010;
          sPassword_ = other.sPassword_;
          S();
        }
        if (dictChatsSentBuilder_ == null) {
          // Nothing happens for an empty source list. When this builder's list is empty, it takes
          // other's list by reference and clears the ownership bit, so any later change copies
          // first instead of altering other's list. Otherwise the list is made mutable and other's
          // entries are appended after the existing ones.
          if (!other.dictChatsSent_.isEmpty()) {
            if (dictChatsSent_.isEmpty()) {
              dictChatsSent_ = other.dictChatsSent_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureDictChatsSentIsMutable();
              dictChatsSent_.addAll(other.dictChatsSent_);
            }
            S();
          }
        } else {
          if (!other.dictChatsSent_.isEmpty()) {
            // When the m_2's e() is true, the m_2 is dropped via d(), the builder switches to
            // sharing other's list and clears ownership, and a new m_2 is made only if l0_2.d is
            // set. Otherwise other's entries are passed to the m_2 through c().
            if (dictChatsSentBuilder_.e()) {
              dictChatsSentBuilder_.d();
              dictChatsSentBuilder_ = null;
              dictChatsSent_ = other.dictChatsSent_;
              bitField0_ = (bitField0_ & ~0x00000020);
              dictChatsSentBuilder_ = 
                l0_2.d ?
                   getDictChatsSentFieldBuilder() : null;
            } else {
              dictChatsSentBuilder_.c(other.dictChatsSent_);
            }
          }
        }
        // Same handling as above for the group list, with ownership bit 0x40.
        if (dictGroupchatsSentBuilder_ == null) {
          if (!other.dictGroupchatsSent_.isEmpty()) {
            if (dictGroupchatsSent_.isEmpty()) {
              dictGroupchatsSent_ = other.dictGroupchatsSent_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureDictGroupchatsSentIsMutable();
              dictGroupchatsSent_.addAll(other.dictGroupchatsSent_);
            }
            S();
          }
        } else {
          if (!other.dictGroupchatsSent_.isEmpty()) {
            if (dictGroupchatsSentBuilder_.e()) {
              dictGroupchatsSentBuilder_.d();
              dictGroupchatsSentBuilder_ = null;
              dictGroupchatsSent_ = other.dictGroupchatsSent_;
              bitField0_ = (bitField0_ & ~0x00000040);
              dictGroupchatsSentBuilder_ = 
                l0_2.d ?
                   getDictGroupchatsSentFieldBuilder() : null;
            } else {
              dictGroupchatsSentBuilder_.c(other.dictGroupchatsSent_);
            }
          }
        }
        // The four counts overwrite through setters, which set builder bits 0x80 to 0x400.
        if (other.hasUAudiocallsOutbound()) {
          setUAudiocallsOutbound(other.getUAudiocallsOutbound());
        }
        if (other.hasUAudiocallsFailure()) {
          setUAudiocallsFailure(other.getUAudiocallsFailure());
        }
        if (other.hasUVideocallsOutbound()) {
          setUVideocallsOutbound(other.getUVideocallsOutbound());
        }
        if (other.hasUVideocallsFailure()) {
          setUVideocallsFailure(other.getUVideocallsFailure());
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public Builder A_2(
          c0_2 input,
          i0_2 extensionRegistry) {
        try {
          PutStatsRequest parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (PutStatsRequest) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      private int bitField0_;

      private long uTimestamp_ ;
      /**
       * Any long is accepted; the has-bit makes even 0 count as present.
       */
      public Builder setUTimestamp(long value) {
        bitField0_ |= 0x00000001;
        uTimestamp_ = value;
        S();
        return this;
      }

      private int osType_ = 0;
      /**
       * A null argument throws NullPointerException; otherwise the constant's number is stored, 2
       * for E_WEB for example.
       */
      public Builder setOsType(ostype value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        osType_ = value.getNumber();
        S();
        return this;
      }

      /**
       * The three builder string fields start as empty Strings; in this class only mergeFrom
       * writes them, copying other's raw form.
       */
      private Object sProjectid_ = "";

      private Object sUsername_ = "";

      private Object sPassword_ = "";

      /**
       * Starts as the shared empty list with ownership bit 0x20 clear, meaning the builder must
       * copy before adding anything.
       */
      private List<ChatCount> dictChatsSent_ =
        Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList and sets bit 0x20 when the builder does not
       * yet own one; called before every change so a list shared with a message or with other is
       * never altered.
       */
      private void ensureDictChatsSentIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          dictChatsSent_ = new ArrayList<ChatCount>(dictChatsSent_);
          bitField0_ |= 0x00000020;
         }
      }

      private m_2<
          ChatCount, ChatCount.Builder, Object> dictChatsSentBuilder_;

      /**
       * Creates the m_2 from the current list and the ownership flag, together with J() and P(),
       * then clears dictChatsSent_ so the m_2 is the only holder.
       */
      private m_2<
          ChatCount, ChatCount.Builder, Object> 
          getDictChatsSentFieldBuilder() {
        if (dictChatsSentBuilder_ == null) {
          dictChatsSentBuilder_ = new m_2<
              ChatCount, ChatCount.Builder, Object>(
                  dictChatsSent_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  J(),
                  P());
          dictChatsSent_ = null;
        }
        return dictChatsSentBuilder_;
      }

      private List<ChatCount> dictGroupchatsSent_ =
        Collections.emptyList();
      /**
       * Same copy-before-write rule for the group list and bit 0x40.
       */
      private void ensureDictGroupchatsSentIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          dictGroupchatsSent_ = new ArrayList<ChatCount>(dictGroupchatsSent_);
          bitField0_ |= 0x00000040;
         }
      }

      private m_2<
          ChatCount, ChatCount.Builder, Object> dictGroupchatsSentBuilder_;

      /**
       * Same lazy m_2 creation for the group list, passing the 0x40 ownership flag.
       */
      private m_2<
          ChatCount, ChatCount.Builder, Object> 
          getDictGroupchatsSentFieldBuilder() {
        if (dictGroupchatsSentBuilder_ == null) {
          dictGroupchatsSentBuilder_ = new m_2<
              ChatCount, ChatCount.Builder, Object>(
                  dictGroupchatsSent_,
                  ((bitField0_ & 0x00000040) == 0x00000040),
                  J(),
                  P());
          dictGroupchatsSent_ = null;
        }
        return dictGroupchatsSentBuilder_;
      }

      private long uAudiocallsOutbound_ ;
      /**
       * Sets builder bit 0x80, which i() turns into message bit 0x20.
       */
      public Builder setUAudiocallsOutbound(long value) {
        bitField0_ |= 0x00000080;
        uAudiocallsOutbound_ = value;
        S();
        return this;
      }

      private long uAudiocallsFailure_ ;
      /**
       * Builder bit 0x100 becomes message bit 0x40 in i().
       */
      public Builder setUAudiocallsFailure(long value) {
        bitField0_ |= 0x00000100;
        uAudiocallsFailure_ = value;
        S();
        return this;
      }

      private long uVideocallsOutbound_ ;
      /**
       * Builder bit 0x200 becomes message bit 0x80 in i().
       */
      public Builder setUVideocallsOutbound(long value) {
        bitField0_ |= 0x00000200;
        uVideocallsOutbound_ = value;
        S();
        return this;
      }

      private long uVideocallsFailure_ ;
      /**
       * Builder bit 0x400 becomes message bit 0x100 in i().
       */
      public Builder setUVideocallsFailure(long value) {
        bitField0_ |= 0x00000400;
        uVideocallsFailure_ = value;
        S();
        return this;
      }
      @Override
      public final Builder U_2(
          final r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }
      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      /**
       * Calls super.Q_2, which keeps this from recursing through the Q_2 override below.
       */
      @Override
      public final Builder B(
          final r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }
      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * Assigned in a static block during class initialization, before PARSER is created, so
     * getDefaultInstance() and newBuilder() have an instance once the class is initialized.
     */
    private static final PutStatsRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PutStatsRequest();
    }

    public static PutStatsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final com.google.b.h_2<PutStatsRequest>
        PARSER = new x_2<PutStatsRequest>() {
      @Override
      public PutStatsRequest c(
          c0_2 input,
          i0_2 extensionRegistry) {
        // Each call builds a new message through the stream constructor.
        return new PutStatsRequest(input, extensionRegistry);
      }
    };

    @Override
    public com.google.b.h_2<PutStatsRequest> g() {
      return PARSER;
    }

    @Override
    public PutStatsRequest f() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Pair of long fields, uTimestamp and uCount, that a() requires together; GetStatsResponse holds
   * one as its response.
   */
  public  static final class TimestampCount extends
      l0_2 implements
      com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    // Use TimestampCount.newBuilder() to construct.
    private TimestampCount(l0_2.b_2<?> builder) {
      super(builder);
    }
    private TimestampCount() {
      uTimestamp_ = 0L;
      uCount_ = 0L;
    }

    @Override
    public final r_2
    o() {
      return c;
    }
    /**
     * Tags 8 and 16 are fields 1 and 2 with wire type 0; other tags go to Y, and a false result
     * ends the loop.
     */
    private TimestampCount(
        c0_2 input,
        i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields =
            r_2.p();
        try {
          // lets the checked catch clauses below compile
          if (false) {
            throw (w_2) null;
          }
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!Y(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                uTimestamp_ = input.n();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                uCount_ = input.n();
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(
              e).b(this);
        } finally {
          this.c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    protected l0_2.f_2
        Q() {
      return IamLivestats.timestampCountFieldAccessorTable
          .f(
              TimestampCount.class, Builder.class);
    }

    /**
     * Has-bits: 0x1 uTimestamp, 0x2 uCount.
     */
    private int bitField0_;
    private long uTimestamp_;
    public boolean hasUTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getUTimestamp() {
      return uTimestamp_;
    }

    private long uCount_;
    public boolean hasUCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getUCount() {
      return uCount_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasUTimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUCount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void j(com.google.b.i_2 output)
                        throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.J(1, uTimestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.J(2, uCount_);
      }
      c.j(output);
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2
          .g0(1, uTimestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2
          .g0(2, uCount_);
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof TimestampCount)) {
        return super.equals(obj);
      }
      TimestampCount other = (TimestampCount) obj;

      boolean result = true;
      // An explicit 0 and an unset field differ here, because the has-bits are compared first.
      result = result && (hasUTimestamp() == other.hasUTimestamp());
      if (hasUTimestamp()) {
        result = result && (getUTimestamp()
            == other.getUTimestamp());
      }
      result = result && (hasUCount() == other.hasUCount());
      if (hasUCount()) {
        result = result && (getUCount()
            == other.getUCount());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      // Both longs pass through m0_2.b before mixing, in the same order as their field numbers.
      hash = (19 * hash) + n().hashCode();
      if (hasUTimestamp()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + m0_2.b(
            getUTimestamp());
      }
      if (hasUCount()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + m0_2.b(
            getUCount());
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public Builder e() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }
    public static Builder newBuilder(TimestampCount prototype) {
      // Copies prototype's set fields into a fresh Builder; GetStatsResponse.Builder.mergeResponse
      // uses this to combine two values.
      return DEFAULT_INSTANCE.c().mergeFrom(prototype);
    }
    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder W(
        l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of TimestampCount, with plain long fields and bits 0x1 and 0x2.
     */
    public static final class Builder extends
        l0_2.b_2 implements
        com.google.b.g_2 {
      @Override
      protected l0_2.f_2
          M() {
        return IamLivestats.timestampCountFieldAccessorTable
            .f(
                TimestampCount.class, Builder.class);
      }

      // Construct using TimestampCount.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // no message-typed fields, so no field builders to create
      }

      @Override
      public k_2.d_2
          n() {
        return IamLivestats.timestampCountDescriptor;
      }

      @Override
      public TimestampCount f() {
        return TimestampCount.getDefaultInstance();
      }

      @Override
      public TimestampCount b() {
        // Throws a_2.a_3.C(result) unless both fields were set.
        TimestampCount result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public TimestampCount i() {
        // Copies the two has-bits one to one along with both values.
        TimestampCount result = new TimestampCount(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uTimestamp_ = uTimestamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.uCount_ = uCount_;
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }
      @Override
      public Object clone() {
        return G_2();
      }
      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }
      @Override
      public Builder F_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.F_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }
      @Override
      public Builder T_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.T_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }
      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof TimestampCount) {
          return mergeFrom((TimestampCount)other);
        } else {
          super.x_4(other);
          return this;
        }
      }
      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      /**
       * Returns early for the default instance; otherwise each present field overwrites and
       * unknown fields are merged.
       */
      public Builder mergeFrom(TimestampCount other) {
        if (other == TimestampCount.getDefaultInstance()) return this;
        if (other.hasUTimestamp()) {
          setUTimestamp(other.getUTimestamp());
        }
        if (other.hasUCount()) {
          setUCount(other.getUCount());
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public Builder A_2(
          c0_2 input,
          i0_2 extensionRegistry) {
        try {
          TimestampCount parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (TimestampCount) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      private int bitField0_;

      private long uTimestamp_ ;
      /**
       * Any long is accepted; sets bit 0x1 so the value counts as present even when 0.
       */
      public Builder setUTimestamp(long value) {
        bitField0_ |= 0x00000001;
        uTimestamp_ = value;
        S();
        return this;
      }

      private long uCount_ ;
      /**
       * Sets bit 0x2; like setUTimestamp, no range check.
       */
      public Builder setUCount(long value) {
        bitField0_ |= 0x00000002;
        uCount_ = value;
        S();
        return this;
      }
      @Override
      public final Builder U_2(
          final r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }
      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public final Builder B(
          final r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }
      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * Assigned in the static block before PARSER is initialized.
     */
    private static final TimestampCount DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TimestampCount();
    }

    public static TimestampCount getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final com.google.b.h_2<TimestampCount>
        PARSER = new x_2<TimestampCount>() {
      @Override
      public TimestampCount c(
          c0_2 input,
          i0_2 extensionRegistry) {
        return new TimestampCount(input, extensionRegistry);
      }
    };

    @Override
    public com.google.b.h_2<TimestampCount> g() {
      return PARSER;
    }

    @Override
    public TimestampCount f() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Pairs a chattype number with a long value; used as list entries in PutStatsRequest. It has no
   * required fields, so a() always returns true.
   */
  public  static final class ChatCount extends
      l0_2 implements
      com.google.b.g_2 {
    private static final long serialVersionUID = 0L;
    // Use ChatCount.newBuilder() to construct.
    private ChatCount(l0_2.b_2<?> builder) {
      super(builder);
    }
    private ChatCount() {
      key_ = 0;
      value_ = 0L;
    }

    @Override
    public final r_2
    o() {
      return c;
    }
    /**
     * Tags 8 and 16 are fields 1 and 2 with wire type 0.
     */
    private ChatCount(
        c0_2 input,
        i0_2 extensionRegistry) {
      this();
      try {
        r_2.b_2 unknownFields =
            r_2.p();
        try {
          // lets the checked catch clauses below compile
          if (false) {
            throw (w_2) null;
          }
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!Y(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.z();
                // A key number with no chattype constant, such as 9 (chattype defines 0 to 8),
                // goes into the unknown fields as field 1 and hasKey() stays false.
                if (chattype.valueOf(rawValue) == null) {
                  unknownFields.p(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  key_ = rawValue;
                }
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                value_ = input.n();
                break;
              }
            }
          }
        } catch (w_2 e) {
          throw e.b(this);
        } catch (IOException e) {
          throw new w_2(
              e).b(this);
        } finally {
          this.c = unknownFields.v();
          V();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    protected l0_2.f_2
        Q() {
      return IamLivestats.chatCountFieldAccessorTable
          .f(
              ChatCount.class, Builder.class);
    }

    private int bitField0_;
    /**
     * The key is stored as its raw number; getKey converts on each call.
     */
    private int key_;
    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Falls back to E_UNKNOWN_CHAT_TYPE when the stored number has no constant, the same constant
     * the initial 0 maps to.
     */
    public chattype getKey() {
      chattype result = chattype.valueOf(key_);
      return result == null ? chattype.E_UNKNOWN_CHAT_TYPE : result;
    }

    private long value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getValue() {
      return value_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean a() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void j(com.google.b.i_2 output)
                        throws com.google.b.i_2.c_2 {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.i0(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.J(2, value_);
      }
      c.j(output);
    }

    @Override
    public int d() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.i_2.y0(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.i_2.g0(2, value_);
      }
      size += c.d();
      b = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ChatCount)) {
        return super.equals(obj);
      }
      ChatCount other = (ChatCount) obj;

      boolean result = true;
      // The raw key numbers are compared, so no enum conversion is needed.
      result = result && (hasKey() == other.hasKey());
      if (hasKey()) {
        result = result && key_ == other.key_;
      }
      result = result && (hasValue() == other.hasValue());
      if (hasValue()) {
        result = result && (getValue()
            == other.getValue());
      }
      result = result && c.equals(other.c);
      return result;
    }

    @Override
    public int hashCode() {
      if (a != 0) {
        return a;
      }
      int hash = 41;
      // Same mixing as the other messages; the key's raw number is used directly and the value
      // passes through m0_2.b.
      hash = (19 * hash) + n().hashCode();
      if (hasKey()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + key_;
      }
      if (hasValue()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + m0_2.b(getValue());
      }
      hash = (29 * hash) + c.hashCode();
      a = hash;
      return hash;
    }

    @Override
    public Builder e() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.c();
    }
    @Override
    public Builder c() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder W(
        l0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Mutable counterpart of ChatCount with raw key number, long value and bits 0x1 and 0x2.
     */
    public static final class Builder extends
        l0_2.b_2 implements
        com.google.b.g_2 {
      @Override
      protected l0_2.f_2
          M() {
        return IamLivestats.chatCountFieldAccessorTable
            .f(
                ChatCount.class, Builder.class);
      }

      // Construct using ChatCount.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          l0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // no message-typed fields, so no field builders to create
      }

      @Override
      public k_2.d_2
          n() {
        return IamLivestats.chatCountDescriptor;
      }

      @Override
      public ChatCount f() {
        return ChatCount.getDefaultInstance();
      }

      @Override
      public ChatCount b() {
        ChatCount result = i();
        if (!result.a()) {
          throw com.google.b.a_2.a_3.C(result);
        }
        return result;
      }

      @Override
      public ChatCount i() {
        // Copies the two has-bits one to one along with both values.
        ChatCount result = new ChatCount(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        R();
        return result;
      }

      @Override
      public Builder G_2() {
        return (Builder) super.G_2();
      }
      @Override
      public Object clone() {
        return G_2();
      }
      @Override
      public com.google.b.a_2.a_3 u_4() {
        return G_2();
      }
      @Override
      public Builder F_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.F_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 f1(k_2.f_2 field, Object value) {
        return F_2(field, value);
      }
      @Override
      public Builder T_2(
          k_2.f_2 field,
          Object value) {
        return (Builder) super.T_2(field, value);
      }
      @Override
      public com.google.b.d_2.a_2 v1(k_2.f_2 field, Object value) {
        return T_2(field, value);
      }
      @Override
      public Builder q0(com.google.b.d_2 other) {
        if (other instanceof ChatCount) {
          return mergeFrom((ChatCount)other);
        } else {
          super.x_4(other);
          return this;
        }
      }
      @Override
      public com.google.b.a_2.a_3 x_4(com.google.b.d_2 other) {
        return q0(other);
      }

      /**
       * Returns early for the default instance; the key is copied through getKey and setKey, which
       * converts the raw number to a constant and back.
       */
      public Builder mergeFrom(ChatCount other) {
        if (other == ChatCount.getDefaultInstance()) return this;
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        this.B(other.c);
        S();
        return this;
      }

      @Override
      public Builder A_2(
          c0_2 input,
          i0_2 extensionRegistry) {
        try {
          ChatCount parsedMessage = null;
          try {
            // lets the checked catch clause below compile
            if (false) {
              throw (w_2) null;
            }
            parsedMessage = PARSER.c(input, extensionRegistry);
          } catch (w_2 e) {
            parsedMessage = (ChatCount) e.a();
            throw e.c();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      @Override
      public com.google.b.e_2.a_2 c1(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      @Override
      public s_2.a_2 t(c0_2 input, i0_2 extensionRegistry) {
        return A_2(input, extensionRegistry);
      }
      private int bitField0_;

      private int key_ = 0;
      /**
       * A null argument throws NullPointerException; otherwise the constant's number is stored, 4
       * for E_IMAGE for example.
       */
      public Builder setKey(chattype value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        key_ = value.getNumber();
        S();
        return this;
      }

      private long value_;
      /**
       * Any long is accepted, and the bit marks it present even when 0.
       */
      public Builder setValue(long value) {
        bitField0_ |= 0x00000002;
        value_ = value;
        S();
        return this;
      }
      @Override
      public final Builder U_2(
          final r_2 unknownFields) {
        return (Builder) super.U_2(unknownFields);
      }
      @Override
      public com.google.b.d_2.a_2 V0(r_2 unknownFields) {
        return U_2(unknownFields);
      }

      @Override
      public final Builder B(
          final r_2 unknownFields) {
        return (Builder) super.Q_2(unknownFields);
      }
      @Override
      public l0_2.b_2 Q_2(r_2 unknownFields) {
        return B(unknownFields);
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * Assigned in the static block before PARSER is initialized.
     */
    private static final ChatCount DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ChatCount();
    }

    public static ChatCount getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final com.google.b.h_2<ChatCount>
        PARSER = new x_2<ChatCount>() {
      @Override
      public ChatCount c(
          c0_2 input,
          i0_2 extensionRegistry) {
        return new ChatCount(input, extensionRegistry);
      }
    };

    @Override
    public com.google.b.h_2<ChatCount> g() {
      return PARSER;
    }

    @Override
    public ChatCount f() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Three constants, numbers 0 to 2, matching their declaration order, so each number equals its
   * ordinal.
   */
  public enum ostype implements m0_2.a_2 {
    E_ANDROID(0),
    E_IOS(1),
    E_WEB(2);

    public static final int E_ANDROID_VALUE = 0;
    public static final int E_IOS_VALUE = 1;
    public static final int E_WEB_VALUE = 2;
    /**
     * Returned by internalGetValueMap.
     */
    private static final m0_2.b_2<ostype> internalValueMap = new m0_2.b_2<ostype>() {};
    private static final ostype[] VALUES = values();
    private final int value;

    ostype(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for 0, 1 or 2 and null for anything else; for example 1 gives E_IOS and
     * 3 gives null. Parsers treat null as unknown and keep the raw number aside.
     */
    public static ostype forNumber(int number) {
      if (number != 0) {
        if (number != 1) {
          if (number != 2) {
            return null;
          }
          return E_WEB;
        }
        return E_IOS;
      }
      return E_ANDROID;
    }

    /**
     * Index 4 of the outer descriptor's A() list; the five enums use 0 to 4 in the order msgtype,
     * chattype, stattype, retcodes, ostype.
     */
    public static final k_2.e_2 getDescriptor() {
      return (k_2.e_2) IamLivestats.getDescriptor().A().get(4);
    }

    public static m0_2.b_2<ostype> internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Same result as forNumber, including null for unknown numbers.
     */
    @Deprecated
    public static ostype valueOf(int number) {
      return forNumber(number);
    }

    /**
     * Throws IllegalArgumentException unless the value descriptor belongs to this enum's
     * descriptor; the result is VALUES indexed by valueDescriptor.i(). An index outside VALUES
     * throws ArrayIndexOutOfBoundsException.
     */
    public static ostype valueOf(k_2.h_2 valueDescriptor) {
      if (valueDescriptor.u() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[valueDescriptor.i()];
    }

    /**
     * Same descriptor as the static getDescriptor(), reached from an instance.
     */
    public final k_2.e_2 getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      return value;
    }

    public final k_2.h_2 getValueDescriptor() {
      // Indexes the x() list by ordinal(), so reordering the constants changes which value
      // descriptor each returns.
      return (k_2.h_2) getDescriptor().x().get(ordinal());
    }
  }

  /**
   * The numbers are not contiguous, so ordinal and number differ: E_401_UNAUTHORIZED has ordinal 2
   * but number 401. Code that indexes by ordinal, such as getValueDescriptor, depends on
   * declaration order, not on the number.
   */
  public enum retcodes implements m0_2.a_2 {
    E_UNKNOWN_RETURN_CODE(0),
    E_200_OK(200),
    E_401_UNAUTHORIZED(401),
    E_500_INTERNALERR(500);

    public static final int E_200_OK_VALUE = 200;
    public static final int E_401_UNAUTHORIZED_VALUE = 401;
    public static final int E_500_INTERNALERR_VALUE = 500;
    public static final int E_UNKNOWN_RETURN_CODE_VALUE = 0;
    private static final m0_2.b_2<retcodes> internalValueMap = new m0_2.b_2<retcodes>() {};
    private static final retcodes[] VALUES = values();
    private final int value;

    retcodes(int value) {
      this.value = value;
    }

    /**
     * Accepts only 0, 200, 401 and 500; 404, for example, returns null and is kept by the parsers
     * as an unknown field.
     */
    public static retcodes forNumber(int number) {
      if (number != 0) {
        if (number != 200) {
          if (number != 401) {
            if (number != 500) {
              return null;
            }
            return E_500_INTERNALERR;
          }
          return E_401_UNAUTHORIZED;
        }
        return E_200_OK;
      }
      return E_UNKNOWN_RETURN_CODE;
    }

    public static final k_2.e_2 getDescriptor() {
      // Index 3 of the A() list.
      return (k_2.e_2) IamLivestats.getDescriptor().A().get(3);
    }

    public static m0_2.b_2<retcodes> internalGetValueMap() {
      return internalValueMap;
    }

    @Deprecated
    public static retcodes valueOf(int number) {
      return forNumber(number);
    }

    /**
     * VALUES is indexed by valueDescriptor.i(), which is compared against array positions 0 to 3,
     * not against numbers such as 200.
     */
    public static retcodes valueOf(k_2.h_2 valueDescriptor) {
      if (valueDescriptor.u() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[valueDescriptor.i()];
    }

    public final k_2.e_2 getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Uses ordinal(), so E_500_INTERNALERR looks up position 3 in x().
     */
    public final k_2.h_2 getValueDescriptor() {
      return (k_2.h_2) getDescriptor().x().get(ordinal());
    }
  }

  /**
   * Eight constants numbered 0 to 7 in declaration order, so each number equals its ordinal.
   */
  public enum stattype implements m0_2.a_2 {
    E_STATSTART(0),
    E_ACTIVELOGINS(1),
    E_ACTIVATEDUSERS(2),
    E_CHAT(3),
    E_GROUPCHAT(4),
    E_AUDIOCALLS(5),
    E_VIDEOCALLS(6),
    E_STATEND(7);

    public static final int E_ACTIVATEDUSERS_VALUE = 2;
    public static final int E_ACTIVELOGINS_VALUE = 1;
    public static final int E_AUDIOCALLS_VALUE = 5;
    public static final int E_CHAT_VALUE = 3;
    public static final int E_GROUPCHAT_VALUE = 4;
    public static final int E_STATEND_VALUE = 7;
    public static final int E_STATSTART_VALUE = 0;
    public static final int E_VIDEOCALLS_VALUE = 6;
    private static final m0_2.b_2<stattype> internalValueMap = new m0_2.b_2<stattype>() {};
    private static final stattype[] VALUES = values();
    private final int value;

    stattype(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 7, which is what makes the parsers treat it as
     * unknown.
     */
    public static stattype forNumber(int number) {
      switch (number) {
        case 0:
          return E_STATSTART;
        case 1:
          return E_ACTIVELOGINS;
        case 2:
          return E_ACTIVATEDUSERS;
        case 3:
          return E_CHAT;
        case 4:
          return E_GROUPCHAT;
        case 5:
          return E_AUDIOCALLS;
        case 6:
          return E_VIDEOCALLS;
        case 7:
          return E_STATEND;
        default:
          return null;
      }
    }

    public static final k_2.e_2 getDescriptor() {
      // Index 2 of the A() list.
      return (k_2.e_2) IamLivestats.getDescriptor().A().get(2);
    }

    public static m0_2.b_2<stattype> internalGetValueMap() {
      return internalValueMap;
    }

    @Deprecated
    public static stattype valueOf(int number) {
      return forNumber(number);
    }

    /**
     * Same descriptor identity check and VALUES lookup as in the other enums.
     */
    public static stattype valueOf(k_2.h_2 valueDescriptor) {
      if (valueDescriptor.u() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[valueDescriptor.i()];
    }

    public final k_2.e_2 getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Indexes x() by ordinal(), which here equals the number.
     */
    public final k_2.h_2 getValueDescriptor() {
      return (k_2.h_2) getDescriptor().x().get(ordinal());
    }
  }

  /**
   * Nine constants numbered 0 to 8 in declaration order; ChatCount stores one as its key.
   */
  public enum chattype implements m0_2.a_2 {
    E_UNKNOWN_CHAT_TYPE(0),
    E_TEXTPLAIN(1),
    E_TEXTHTML(2),
    E_LOCATION(3),
    E_IMAGE(4),
    E_VIDEO(5),
    E_CONTACT(6),
    E_DOCUMENT(7),
    E_AUDIO(8);

    public static final int E_AUDIO_VALUE = 8;
    public static final int E_CONTACT_VALUE = 6;
    public static final int E_DOCUMENT_VALUE = 7;
    public static final int E_IMAGE_VALUE = 4;
    public static final int E_LOCATION_VALUE = 3;
    public static final int E_TEXTHTML_VALUE = 2;
    public static final int E_TEXTPLAIN_VALUE = 1;
    public static final int E_UNKNOWN_CHAT_TYPE_VALUE = 0;
    public static final int E_VIDEO_VALUE = 5;
    private static final m0_2.b_2<chattype> internalValueMap = new m0_2.b_2<chattype>() {};
    private static final chattype[] VALUES = values();
    private final int value;

    chattype(int value) {
      this.value = value;
    }

    /**
     * Returns null for numbers outside 0 to 8; ChatCount's parser then keeps the raw number as an
     * unknown field.
     */
    public static chattype forNumber(int number) {
      switch (number) {
        case 0:
          return E_UNKNOWN_CHAT_TYPE;
        case 1:
          return E_TEXTPLAIN;
        case 2:
          return E_TEXTHTML;
        case 3:
          return E_LOCATION;
        case 4:
          return E_IMAGE;
        case 5:
          return E_VIDEO;
        case 6:
          return E_CONTACT;
        case 7:
          return E_DOCUMENT;
        case 8:
          return E_AUDIO;
        default:
          return null;
      }
    }

    public static final k_2.e_2 getDescriptor() {
      // Index 1 of the A() list.
      return (k_2.e_2) IamLivestats.getDescriptor().A().get(1);
    }

    public static m0_2.b_2<chattype> internalGetValueMap() {
      return internalValueMap;
    }

    @Deprecated
    public static chattype valueOf(int number) {
      return forNumber(number);
    }

    /**
     * Throws IllegalArgumentException for a value descriptor from another enum.
     */
    public static chattype valueOf(k_2.h_2 valueDescriptor) {
      if (valueDescriptor.u() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[valueDescriptor.i()];
    }

    public final k_2.e_2 getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Indexes x() by ordinal(), which matches the number for every constant here.
     */
    public final k_2.h_2 getValueDescriptor() {
      return (k_2.h_2) getDescriptor().x().get(ordinal());
    }
  }

  /**
   * Six constants numbered 0 to 5. No message field in this class stores a msgtype; it is
   * reachable only through its own methods and descriptor.
   */
  public enum msgtype implements m0_2.a_2 {
    E_MSGSTART(0),
    E_PUTSTATS(1),
    E_PUTSTATSRES(2),
    E_GETSTATS(3),
    E_GETSTATSRES(4),
    E_MSGEND(5);

    public static final int E_GETSTATSRES_VALUE = 4;
    public static final int E_GETSTATS_VALUE = 3;
    public static final int E_MSGEND_VALUE = 5;
    public static final int E_MSGSTART_VALUE = 0;
    public static final int E_PUTSTATSRES_VALUE = 2;
    public static final int E_PUTSTATS_VALUE = 1;
    private static final m0_2.b_2<msgtype> internalValueMap = new m0_2.b_2<msgtype>() {};
    private static final msgtype[] VALUES = values();
    private final int value;

    msgtype(int value) {
      this.value = value;
    }

    /**
     * Nested checks return the constant for 0 to 5 and null otherwise; for example 3 gives
     * E_GETSTATS and 6 gives null.
     */
    public static msgtype forNumber(int number) {
      if (number != 0) {
        if (number != 1) {
          if (number != 2) {
            if (number != 3) {
              if (number != 4) {
                if (number != 5) {
                  return null;
                }
                return E_MSGEND;
              }
              return E_GETSTATSRES;
            }
            return E_GETSTATS;
          }
          return E_PUTSTATSRES;
        }
        return E_PUTSTATS;
      }
      return E_MSGSTART;
    }

    public static final k_2.e_2 getDescriptor() {
      // Index 0 of the A() list.
      return (k_2.e_2) IamLivestats.getDescriptor().A().get(0);
    }

    public static m0_2.b_2<msgtype> internalGetValueMap() {
      return internalValueMap;
    }

    @Deprecated
    public static msgtype valueOf(int number) {
      return forNumber(number);
    }

    /**
     * Same descriptor identity check and VALUES lookup as the other enums.
     */
    public static msgtype valueOf(k_2.h_2 valueDescriptor) {
      if (valueDescriptor.u() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[valueDescriptor.i()];
    }

    public final k_2.e_2 getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Indexes x() by ordinal(), so constants must keep their declaration order for the lookup to
     * match.
     */
    public final k_2.h_2 getValueDescriptor() {
      return (k_2.h_2) getDescriptor().x().get(ordinal());
    }
  }
}
