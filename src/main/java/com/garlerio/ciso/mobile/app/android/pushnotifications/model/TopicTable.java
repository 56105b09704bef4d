/*
 * Maps Topic objects to a SQLite table named Topic with the columns recId, topic and subscribed,
 * for DBFlow. The overridden adapter methods cast the untyped model to Topic and hand it to typed
 * helpers. These helpers bind statement parameters, read cursors and build the recId primary-key
 * condition. The SQL strings and the bind helpers must agree on column order: recId, then topic,
 * then subscribed. The topic enum is stored by its constant name as text, and subscribed as 0 or
 * 1.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Database adapter for the Topic table.
 */
public final class TopicTable extends ModelAdapter {

    /**
     * The recId property
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> recIdProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Topic.class, "recId");
    /**
     * TopicType
     */
    public static final WrapperProperty<String, TopicType> topicProperty = new WrapperProperty<>(Topic.class, "topic");

    /**
     * Subscribed Value
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> subscribedProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Topic.class, "subscribed");

    /**
     * Lists the columns in the same order as the CREATE and INSERT statements.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{recIdProperty, topicProperty, subscribedProperty};

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return buildPrimaryCondition((Topic) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindDeleteFields(statement, (Topic) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        // Binds only topic and subscribed, after the given start offset, matching the insert query
        // that leaves out recId.
        bindTopicFields(statement, (Topic) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadTopic(cursor, (Topic) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        // Stores the given row id on the model through setRecId.
        setRecId((Topic) model, id);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return checkExists((Topic) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindUpdateFields(statement, (Topic) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindInsertFields(statement, (Topic) model);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getRecId((Topic) model);
    }

    @Override
    public Object newInstance() {
        return newTopic();
    }

    /**
     * Constructor.
     *
     * @param holder The database definition.
     */
    public TopicTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<Topic> getModelClass() {
        return Topic.class;
    }

    public final Topic newTopic() {
        return new Topic();
    }

    public final void setRecId(Topic topic, Number id) {
        // Narrows any Number to long; for example, an Integer 7 becomes 7L.
        topic.recId = id.longValue();
    }

    public final Number getRecId(Topic topic) {
        return topic.recId;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<Topic> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final void bindTopicFields(DatabaseStatement statement, Topic topic, int startIndex) {
        // The enum is stored by name(), so INCIDENTS is written as the text INCIDENTS, and a null
        // topic is bound as SQL NULL. The boolean goes in as 1 or 0.
        statement.bindStringOrNull(startIndex + 1, topic.getTopic() != null ? topic.getTopic().name() : null);
        statement.bindLong(startIndex + 2, topic.isSubscribed() ? 1L : 0L);
    }

    public final void bindInsertFields(DatabaseStatement statement, Topic topic) {
        // Binds recId at 1 and topic and subscribed at 2 and 3, matching the three placeholders of
        // the compiled INSERT statement.
        statement.bindLong(1, topic.recId);
        bindTopicFields(statement, topic, 1);
    }

    public final void bindUpdateFields(DatabaseStatement statement, Topic topic) {
        // Placeholders of the UPDATE: 1 is recId in SET, 2 and 3 are topic and subscribed (start 1
        // plus 1 and plus 2), and 4 is recId in WHERE.
        statement.bindLong(1, topic.recId);
        bindTopicFields(statement, topic, 1);
        statement.bindLong(4, topic.recId);
    }

    public final void bindDeleteFields(DatabaseStatement statement, Topic topic) {
        statement.bindLong(1, topic.recId);
    }

    public final void loadTopic(FlowCursor cursor, Topic destination) {
        // A missing or null recId column yields the cursor's default value instead of an error.
        destination.recId = cursor.getLongOrDefault("recId");

        // Parse enum.
        int topicIndex = cursor.getColumnIndex("topic");
        // Text that matches no TopicType constant, such as the name of a renamed constant, loads
        // as a null topic instead of throwing. Topic.save then refuses to write that row back.
        if (topicIndex != -1 && !cursor.isNull(topicIndex)) {
            try {
                destination.setTopic(TopicType.valueOf(cursor.getString(topicIndex)));
            } catch (IllegalArgumentException ex) {
                destination.setTopic(null);
            }
        } else {
            destination.setTopic(null);
        }

        // Parse subscribed.
        int subscribedIndex = cursor.getColumnIndex("subscribed");
        // A missing column or a NULL value reads as not subscribed.
        if (subscribedIndex != -1 && !cursor.isNull(subscribedIndex)) {
            destination.setSubscribed(cursor.getBoolean(subscribedIndex));
        } else {
            destination.setSubscribed(false);
        }
    }

    public final boolean checkExists(Topic model, DatabaseWrapper wrapper) {
        // A recId of 0 or less counts as not stored and is decided without a query; otherwise the
        // row is looked up by its primary key.
        return model.recId > 0
                && SQLite.selectCountOf().from(Topic.class)
                .where(buildPrimaryCondition(model))
                .hasData(wrapper);
    }

    public final OperatorGroup buildPrimaryCondition(Topic model) {
        // The primary-key condition is recId alone, used both by checkExists and by
        // getPrimaryConditionClause.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(recIdProperty.eq(model.recId));
        return clause;
    }

    @Override
    public final String getTableName() {
        return ("`" + "Topic" + "`");
    }

    @Override
    public final String getCompiledStatementQuery() {
        return ("INSERT INTO `" + "Topic" + "`(`recId`,`topic`,`subscribed`) VALUES (?,?,?)");
    }

    @Override
    public final String getUpdateStatementQuery() {
        return ("UPDATE `" + "Topic" + "` SET `recId`=?,`topic`=?,`subscribed`=? WHERE `recId`=?");
    }

    @Override
    public final String getDeleteStatementQuery() {
        return ("DELETE FROM `" + "Topic" + "` WHERE `recId`=?");
    }

    @Override
    public final String getCreationQuery() {
        // SQLite assigns recId; topic holds the enum name as TEXT and subscribed holds the 0 or 1
        // INTEGER written by bindTopicFields.
        return ("CREATE TABLE IF NOT EXISTS `" + "Topic" + "`(`recId` INTEGER PRIMARY KEY AUTOINCREMENT, `topic` TEXT, `subscribed` INTEGER)");
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out recId so that SQLite assigns it. With start 0, bindTopicFields fills the two
        // placeholders at indexes 1 and 2.
        return ("INSERT INTO `" + "Topic" + "`(`topic`,`subscribed`) VALUES (?,?)");
    }
}
