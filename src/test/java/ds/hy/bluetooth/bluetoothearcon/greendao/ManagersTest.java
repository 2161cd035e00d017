package ds.hy.bluetooth.bluetoothearcon.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    private static Pasture pasture(String name, boolean current) {
        Pasture pasture = new Pasture();
        pasture.setName(name);
        pasture.setCurrentFarm(current);
        return pasture;
    }

    @Test
    public void pastureInsertSearchUpdateDeleteWithCurrentFlag() {
        PastureManager manager = PastureManager.getInstance();
        manager.insertPasture(pasture("牧场1", true));
        manager.insertPasture(pasture("牧场2", false));
        assertEquals("牧场1", manager.searchLivestockFarmName("true"));

        Pasture second = manager.searchLivestockFarmInformation("牧场2");
        Pasture first = manager.searchLivestockFarmInformation("牧场1");
        first.setCurrentFarm(false);
        second.setCurrentFarm(true);
        second.setName("新牧场");
        manager.updatePasture(first);
        manager.updatePasture(second);
        assertEquals("新牧场", manager.searchLivestockFarmName("true"));
        assertTrue(manager.getLivestockFarmInformationById(second.getId()).isCurrentFarm());
        assertNull(manager.searchLivestockFarmInformation("牧场2"));

        manager.deleteById(second.getId());
        assertEquals("", manager.searchLivestockFarmName("true"));
        assertEquals(1, manager.getPastureResult().size());
    }

    @Test
    public void shedsByPastureName() {
        Shed a = new Shed();
        a.setName("栏舍1");
        a.setPastureName("牧场1");
        Shed b = new Shed();
        b.setName("栏舍2");
        b.setPastureName("牧场2");
        ShedManager.getInstance().insertShedResult(Arrays.asList(a, b));
        List<Shed> sheds = ShedManager.getInstance().searchShedByLivestockFarmName("牧场1");
        assertEquals(1, sheds.size());
        assertEquals("栏舍1", sheds.get(0).getName());
    }

    @Test
    public void markingRegistrationsByEarconElectronicNumberAndFarm() {
        MarkingRegistration a = new MarkingRegistration();
        a.setAnimalNumber("0001");
        a.setEarconNumber("EH0001");
        a.setElectronicNumber("982000123456789");
        a.setLivestockFarmName("牧场1");
        a.setMale(1);
        MarkingRegistration b = new MarkingRegistration();
        b.setAnimalNumber("0002");
        b.setEarconNumber("EH0002");
        b.setLivestockFarmName("牧场2");
        MarkingRegistrationManager manager = MarkingRegistrationManager.getInstance();
        manager.insertMarkingRegistration(a);
        manager.insertMarkingRegistration(b);

        assertEquals("0001", manager.searchResultByEarconNumber("EH0001", "牧场1").getAnimalNumber());
        assertNull(manager.searchResultByEarconNumber("EH0001", "牧场2"));
        MarkingRegistration byNumber = manager.searchMarkingRegistrationByElectronicNumber("982000123456789");
        assertEquals("EH0001", byNumber.getEarconNumber());
        assertEquals(1, byNumber.getMale());
        assertEquals(1, manager.searchResultByLivestockFarmName("牧场2").size());
    }

    @Test
    public void checkRecordWithDetails() {
        CheckRecord record = new CheckRecord();
        record.setCheckRecord("20261216120000");
        record.setRwmc("盘点");
        record.setCount(2);
        record.setFlag(1);
        record.setLivestockFarmName("牧场1");
        CheckRecordManager.getInstance().insertResult(record);
        for (String number : new String[]{"0001", "0002"}) {
            CheckRecordDetail detail = new CheckRecordDetail();
            detail.setCheckRecord("20261216120000");
            detail.setAnimalNumber(number);
            CheckRecordDetailManager.getInstance().insertResult(detail);
        }

        CheckRecord found = CheckRecordManager.getInstance().searchResultByCheckRecord("20261216120000");
        assertEquals(2, found.getCount());
        List<CheckRecordDetail> details = CheckRecordDetailManager.getInstance().searchResultList("20261216120000");
        assertEquals(2, details.size());
        assertFalse(details.get(0).getRwsc());
        assertEquals(1, CheckRecordManager.getInstance().searchResultListByFlag(1, "牧场1").size());
    }

    @Test
    public void stateClearAndInsert() {
        StateManager.getInstance().clearState();
        assertNull(StateManager.getInstance().getState());
        State state = new State();
        state.setServerSyncId(3);
        state.setMobileSyncId(5);
        StateManager.getInstance().insertState(state);
        assertEquals(5, StateManager.getInstance().getState().getMobileSyncId());
    }
}
