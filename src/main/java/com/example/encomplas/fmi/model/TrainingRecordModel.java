/*
 * Mutable data holder for a training record: an int user id plus one String per driving topic,
 * each with a plain getter and setter. The class has only the implicit no-argument constructor, so
 * a fresh instance has user_id 0 and every String field null until a setter runs. No method
 * validates, copies or combines values; each accessor reads or writes exactly one field.
 */
package com.example.encomplas.fmi.model;

public class TrainingRecordModel {

    /**
     * Fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String cockpit_drill;
    String pedestrian_crossing;
    String meeting_traffic;
    String POM;
    String crossing_traffic;
    String overtaking;
    String clearance;
    String anticipation;
    String turn_in_the_road;
    String bay_parking;
    String parallel_parking;
    String left_reverse;
    String right_reverse;
    /**
     * The only non-String field; as an int it can't be null, so 0 is what an unset id reads as.
     */
    int user_id;
    String showme_tellme;
    String turn_right;
    String turn_left;
    String scalp;
    String msm;
    String normal_position;
    String independent_driving;
    String controls;
    String emerging;
    String crossroads;
    String traffic_lights;
    String roundabouts;
    String dual_carriageway;
    String emergency_stop;
    String night_driving;
    String all_weather_driving;

    /**
     * Accessor names keep the underscores of their fields; under JavaBeans introspection
     * getCockpit_drill maps to the property cockpit_drill because only the first letter is
     * lowercased.
     */
    public String getCockpit_drill() {
        return cockpit_drill;
    }

    /**
     * Stores the given reference as is, including null or an empty string; no setter here checks
     * its input.
     */
    public void setCockpit_drill(String cockpit_drill) {
        this.cockpit_drill = cockpit_drill;
    }

    public String getPedestrian_crossing() {
        return pedestrian_crossing;
    }

    public void setPedestrian_crossing(String pedestrian_crossing) {
        this.pedestrian_crossing = pedestrian_crossing;
    }

    public String getMeeting_traffic() {
        return meeting_traffic;
    }

    public void setMeeting_traffic(String meeting_traffic) {
        this.meeting_traffic = meeting_traffic;
    }

    public String getCrossing_traffic() {
        return crossing_traffic;
    }

    public void setCrossing_traffic(String crossing_traffic) {
        this.crossing_traffic = crossing_traffic;
    }

    public String getOvertaking() {
        return overtaking;
    }

    public void setOvertaking(String overtaking) {
        this.overtaking = overtaking;
    }

    public String getClearance() {
        return clearance;
    }

    public void setClearance(String clearance) {
        this.clearance = clearance;
    }

    public String getAnticipation() {
        return anticipation;
    }

    public void setAnticipation(String anticipation) {
        this.anticipation = anticipation;
    }

    /**
     * Like every String getter here, returns null if the matching setter was never called.
     */
    public String getTurn_in_the_road() {
        return turn_in_the_road;
    }

    public void setTurn_in_the_road(String turn_in_the_road) {
        this.turn_in_the_road = turn_in_the_road;
    }

    public String getBay_parking() {
        return bay_parking;
    }

    public void setBay_parking(String bay_parking) {
        this.bay_parking = bay_parking;
    }

    public String getParallel_parking() {
        return parallel_parking;
    }

    public void setParallel_parking(String parallel_parking) {
        this.parallel_parking = parallel_parking;
    }

    public String getLeft_reverse() {
        return left_reverse;
    }

    public void setLeft_reverse(String left_reverse) {
        this.left_reverse = left_reverse;
    }

    public String getRight_reverse() {
        return right_reverse;
    }

    public void setRight_reverse(String right_reverse) {
        this.right_reverse = right_reverse;
    }

    /**
     * Returns 0 for an unset id, which this class alone cannot tell apart from a real id of 0.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getShowme_tellme() {
        return showme_tellme;
    }

    public void setShowme_tellme(String showme_tellme) {
        this.showme_tellme = showme_tellme;
    }

    public String getTurn_left() {
        return turn_left;
    }

    public void setTurn_left(String turn_left) {
        this.turn_left = turn_left;
    }

    public String getTurn_right() {
        return turn_right;
    }

    public void setTurn_right(String turn_right) {
        this.turn_right = turn_right;
    }

    public String getControls() {
        return controls;
    }

    public void setControls(String controls) {
        this.controls = controls;
    }

    /**
     * Under JavaBeans naming the property for getPOM stays POM, since a name whose first two
     * letters are capitals is not decapitalized; getMsm, by contrast, gives msm.
     */
    public String getPOM() {
        return POM;
    }

    public void setPOM(String POM) {
        this.POM = POM;
    }

    public String getIndependent_driving() {
        return independent_driving;
    }

    public void setIndependent_driving(String independent_driving) {
        this.independent_driving = independent_driving;
    }

    public String getNormal_position() {
        return normal_position;
    }

    public void setNormal_position(String normal_position) {
        this.normal_position = normal_position;
    }

    public String getMsm() {
        return msm;
    }

    public void setMsm(String msm) {
        this.msm = msm;
    }

    public String getScalp() {
        return scalp;
    }

    public void setScalp(String scalp) {
        this.scalp = scalp;
    }

    public String getEmerging() {
        return emerging;
    }

    public void setEmerging(String emerging) {
        this.emerging = emerging;
    }

    public String getCrossroads() {
        return crossroads;
    }

    public void setCrossroads(String crossroads) {
        this.crossroads = crossroads;
    }

    public String getTraffic_lights() {
        return traffic_lights;
    }

    public void setTraffic_lights(String traffic_lights) {
        this.traffic_lights = traffic_lights;
    }

    public String getRoundabouts() {
        return roundabouts;
    }

    public void setRoundabouts(String roundabouts) {
        this.roundabouts = roundabouts;
    }

    public String getDual_carriageway() {
        return dual_carriageway;
    }

    public void setDual_carriageway(String dual_carriageway) {
        this.dual_carriageway = dual_carriageway;
    }

    public String getEmergency_stop() {
        return emergency_stop;
    }

    public void setEmergency_stop(String emergency_stop) {
        this.emergency_stop = emergency_stop;
    }

    public String getNight_driving() {
        return night_driving;
    }

    public void setNight_driving(String night_driving) {
        this.night_driving = night_driving;
    }

    /**
     * The last pair follows the same pattern: the field is read on get and overwritten on set,
     * with nothing else changed.
     */
    public String getAll_weather_driving() {
        return all_weather_driving;
    }

    /**
     * Replaces any earlier value; calling it twice keeps only the second argument.
     */
    public void setAll_weather_driving(String all_weather_driving) {
        this.all_weather_driving = all_weather_driving;
    }
}
